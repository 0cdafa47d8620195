package shadows;

import android.graphics.Bitmap;

import com.hoko.blur.HokoBlur;
import com.hoko.blur.filter.NativeBlurFilter;
import com.hoko.blur.filter.OriginBlurFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for HokoBlur's native library (libhoko_blur.so, built for Android only), for
 * Robolectric: the native stack blur of the index-th of cores parts of the bitmap, along its rows
 * (direction 0) or columns (direction 1), is handed on to the library's own Java stack blur, which
 * blurs that part in place the same way.
 */
@Implements(NativeBlurFilter.class)
public class ShadowNativeBlurFilter {
    @Implementation
    protected static void nativeStackBlur(Bitmap bitmap, int radius, int cores, int index, int direction) {
        OriginBlurFilter.doBlur(HokoBlur.MODE_STACK, bitmap, radius, cores, index, direction);
    }
}
