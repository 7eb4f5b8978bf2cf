/*
 * Keeps the eight text views of the file details dialog as final fields, assigned once in the
 * constructor from views that a subclass such as FileDetailBinding has already found in the
 * layout. The base class binds no data; the dialog code fills these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the file details dialog (dialog_detail_file): one line per detail and the close button.
 * txtDurationFile starts hidden and is shown for files with a duration.
 */
public abstract class DetailFileBinding extends ViewDataBinding {

    @NonNull
    public final TextView addedText;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView createdText;

    @NonNull
    public final TextView encryptPathText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView originPathText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView txtDurationFile;

    /**
     * The view parameters come in alphabetical order, not layout order. All of them are TextViews,
     * so passing two in the wrong order still compiles and only shows up as text in the wrong
     * line.
     */
    public DetailFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView addedText,
            TextView closeButton,
            TextView createdText,
            TextView encryptPathText,
            TextView nameText,
            TextView originPathText,
            TextView sizeText,
            TextView txtDurationFile) {
        // FileDetailBinding passes 0 here because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.addedText = addedText;
        this.closeButton = closeButton;
        this.createdText = createdText;
        this.encryptPathText = encryptPathText;
        this.nameText = nameText;
        this.originPathText = originPathText;
        this.sizeText = sizeText;
        this.txtDurationFile = txtDurationFile;
    }
}
