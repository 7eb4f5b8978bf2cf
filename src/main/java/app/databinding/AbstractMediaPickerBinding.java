package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the photo/video picker (fragment_choose_media): the included toolbar, the media grid,
 * the strip of selected files, the "N selected" text and the button that opens the album chooser.
 */
public abstract class AbstractMediaPickerBinding extends ViewDataBinding {

    @NonNull
    public final TextView describeText;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final RecyclerView selectedList;

    /**
     * Tapped to choose the target album.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ToolbarBinding toolbarFile;

    public AbstractMediaPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView describeText,
            RecyclerView mediaList,
            RecyclerView selectedList,
            TextView titleText,
            ToolbarBinding toolbarFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.describeText = describeText;
        this.mediaList = mediaList;
        this.selectedList = selectedList;
        this.titleText = titleText;
        this.toolbarFile = toolbarFile;
    }
}
