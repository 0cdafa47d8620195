/*
 * Shows each themed icon of an icon pack in a RecyclerView and offers actions for each icon. The
 * adapter keeps the list returned by IconPack.getThemedIcons, so the item count and bound bitmaps
 * follow that list. Tapping an icon opens a popup menu with regenerate, choose-character and reset
 * entries. Each entry passes the package name and adapter position to a static MainActivity method
 * or to the image picker dialog.
 */
package com.renlalio.theme.icon.dyn.anime;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DrawableAdapter extends RecyclerView.Adapter<DrawableAdapter.DrawableViewHolder> {
    private List<ThemedIcon> drawables;
    private Context context;

    DrawableAdapter(Context c, IconPack iconPack) {
        context = c;
        drawables = iconPack.getThemedIcons();
    }


    @NonNull
    @Override
    public DrawableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new DrawableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DrawableViewHolder holder, int position) {
        Bitmap bit = drawables.get(position).getIconBitmap();
// Load and set the image for the current item based on its position
        holder.imageView.setImageBitmap(bit);
        String pkgName = drawables.get(position).getPKGName();
        // The package name doubles as the content description, so accessibility services identify
        // the image by its package.
        holder.imageView.setContentDescription(pkgName);
        // Add an onClickListener to each item in the list
        holder.imageView.setOnClickListener(v -> {
            // Create a PopupMenu
            PopupMenu popupMenu = new PopupMenu(v.getContext(), v);

            // Inflate the menu resource
            MenuInflater inflater = popupMenu.getMenuInflater();
            inflater.inflate(R.menu.popup_menu, popupMenu.getMenu());

            // Set up any necessary item click events for the menu items
            popupMenu.setOnMenuItemClickListener(item -> {
                // Handle menu item click events here
                if (item.getItemId() == R.id.regenerate) {
                    Toast.makeText(v.getContext(), "Item regenerate: " + position, Toast.LENGTH_SHORT).show();
                    MainActivity.getResetThemeIcon(context,pkgName,position);
                }
                if (item.getItemId() == R.id.chosechar) {
                    Toast.makeText(v.getContext(), "Item chosechar: " + position, Toast.LENGTH_SHORT).show();
                    // The picker gets a copy of MainActivity.draws minus its last entry, so the
                    // shared list is left unchanged. draws must hold at least one entry, or remove
                    // throws IndexOutOfBoundsException.
                    List<Draw> pickableDraws = new ArrayList<>(MainActivity.draws);
                     pickableDraws.remove(pickableDraws.size()-1);
                    ImagePickerDialog.showImagePickerDialog(context,pickableDraws,pkgName,position);
                }
                if (item.getItemId() == R.id.reseticon) {
                    Toast.makeText(v.getContext(), "Item reseticon: " + position, Toast.LENGTH_SHORT).show();
                    MainActivity.resetThemeIcon(context,pkgName,position);
                }
                // Returns false for every item, handled ones included, which reports the click as
                // not consumed.
                return false;
            });

            // Show the PopupMenu
            popupMenu.show();
        });
    }

    @Override
    public int getItemCount() {
        return drawables.size();
    }

    /**
     * Caches the item_image view so that binding does not have to look it up again for each item.
     */
    public static class DrawableViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        DrawableViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
        }
    }

    public boolean chooseCharICon(int position, String appName) {
        return true;
    }

    public boolean reGenerateIcon(int position, String appName) {

        return true;
    }

    public boolean resetIcon(int position, String appName) {

        return true;
    }
}
