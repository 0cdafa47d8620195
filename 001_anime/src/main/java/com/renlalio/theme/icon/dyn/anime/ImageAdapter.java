/*
 * Shows MainActivity.draws in a RecyclerView grid, reading that shared static list directly for
 * both the count and the content. The last entry is an add tile that opens the gallery picker. Any
 * other entry is deleted in two steps: a click records its position in MainActivity.deleteConfPos,
 * then a long press on that same position removes it. Deleting takes the Draw out of the list and,
 * for items from assets, adds its source to MainActivity.srcsRemoved.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    /**
     * One background drawable, loaded once and set on every tile except the last.
     */
    private final Drawable bg;

    public ImageAdapter(Context context) {
        Log.d("DEBUGMEEEEEEEE", ":ImageAdapter");
        bg = ResourcesCompat.getDrawable(context.getResources(), R.drawable.itembg, null);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("DEBUGMEEEEEEEE", ":onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Log.d("DEBUGMEEEEEEEE", ":onBindViewHolder");
        holder.imageView.setImageDrawable(MainActivity.draws.get(position).getDrawable());
        // The last position is the add tile: it gets no tile background, and its click opens the
        // gallery picker.
        if (position == MainActivity.draws.size() - 1) {
            holder.imageView.setBackground(null);
            holder.imageView.setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    v.performHapticFeedback(HapticFeedbackConstants.GESTURE_START);
                } else {
                    v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                }
                MainActivity.pickImagesFromGallery();
            });
            // Returns false, so long presses on the add tile are left unconsumed.
            holder.imageView.setOnLongClickListener(v -> {
                return false;
            });
        } else {
            holder.imageView.setBackground(bg);
            holder.imageView.setOnClickListener(v -> {
                // Arms deletion for this position; the long-press handler below checks this value.
                MainActivity.deleteConfPos = position;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    holder.imageView.performHapticFeedback(HapticFeedbackConstants.REJECT);
                } else {
                    holder.imageView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_RELEASE);
                }
                Snackbar.make(holder.imageView, "CLICK then CLICK-AND-HOLD to DELETE!", Snackbar.LENGTH_SHORT).show();
            });
            holder.imageView.setOnLongClickListener(v -> {
                // position is the value captured when this holder was bound, so it must equal the
                // value the earlier click stored.
                if (MainActivity.deleteConfPos == position) {
                    Draw removedItem = MainActivity.draws.remove(position);
                    // Disarmed, so the item that moves into this position needs its own click.
                    MainActivity.deleteConfPos = -1;
                    if (removedItem.isFromAssets()) {
                        MainActivity.srcsRemoved.add(removedItem.getSrc());
                    }
                    notifyItemRemoved(position);
                    // The full refresh rebinds every visible holder, so the positions captured by
                    // their listeners match the shortened list.
                    notifyDataSetChanged();
                    return true;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        holder.imageView.performHapticFeedback(HapticFeedbackConstants.REJECT);
                    } else {
                        holder.imageView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_RELEASE);
                    }
                    Snackbar.make(holder.imageView, "CLICK then CLICK-AND-HOLD to DELETE!", Snackbar.LENGTH_SHORT).show();
                }
                return false;
            });
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull ImageViewHolder holder) {
        super.onViewRecycled(holder);
        // Puts back the background that binding the add tile clears, because a recycled holder may
        // next show a normal item.
        holder.imageView.setBackground(bg);
    }

    @Override
    public int getItemCount() {
        return MainActivity.draws.size();
    }

    /**
     * Holds the grid_item ImageView, looked up once when the holder is created.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
