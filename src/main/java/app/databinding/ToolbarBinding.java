/*
 * Binds a toolbar layout without data binding. bind looks up the back image, the txtItemSelected
 * text and the title text under the given root, then returns a binding holding them, with the root
 * cast to a relative layout. If any of the three is absent, bind stops at the first missing one
 * and throws with that view's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeto.media.vault.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView txtItemSelected;

    @NonNull
    public final TextView titleText;

    public ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
                           @NonNull TextView txtItemSelected, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.txtItemSelected = txtItemSelected;
        this.titleText = titleText;
  }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, while id
        // still holds the id that was missing.
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.txtItemSelected;
            TextView txtItemSelected = ViewBindings.findChildViewById(rootView, id);
            if (txtItemSelected == null) {
                break missingId;
            }

            // The title is looked up by txtTitle but stored as titleText.
            id = R.id.txtTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ToolbarBinding((RelativeLayout) rootView, imgBack, txtItemSelected, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
