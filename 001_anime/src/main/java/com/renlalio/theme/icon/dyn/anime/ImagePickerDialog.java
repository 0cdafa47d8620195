/*
 * Shows a dialog that lists Draw images in a vertical RecyclerView and acts on the one tapped. A
 * tap calls MainActivity.getDrawChosenThemeIcon with the theme package name, the icon id and the
 * chosen Draw, then dismisses the dialog. The dialog is created before the adapter so that the
 * click callback can refer to it.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ImagePickerDialog {

    public static void showImagePickerDialog(Context context, List<Draw> images, String themePackageName, int iconId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_image_picker, null);
        RecyclerView recyclerView = view.findViewById(R.id.image_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        builder.setView(view);
        AlertDialog dialog = builder.create();

        // The lambda implements OnImageClickListener. This ImageAdapter is the private nested
        // class below, not the grid adapter of the same name in this package.
        ImageAdapter adapter = new ImageAdapter(images, image -> {
            MainActivity.getDrawChosenThemeIcon(context, themePackageName, iconId, image);
            dialog.dismiss();
        });

        recyclerView.setAdapter(adapter);


        dialog.show();
    }

    private static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        private List<Draw> images;
        private OnImageClickListener listener;

        ImageAdapter(List<Draw> images, OnImageClickListener listener) {
            this.images = images;
            this.listener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.grid_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.imageView.setImageDrawable(images.get(position).getDrawable());
            // Each row fetches its Draw by the position bound here, so a change to the list
            // without a rebind would make a click report a different item.
            holder.itemView.setOnClickListener(v -> listener.onImageClick(images.get(position)));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
            }

        }

    }

    /**
     * Callback that the dialog's adapter uses to hand back the tapped Draw.
     */
    interface OnImageClickListener {
        void onImageClick(Draw image);
    }
}
