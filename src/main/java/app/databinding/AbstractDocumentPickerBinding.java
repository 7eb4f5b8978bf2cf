package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the document picker (fragment_choose_document): the included toolbar (a plain
 * include, held as a ToolbarBinding), the document list and the encrypt button with its lock icon.
 */
public abstract class AbstractDocumentPickerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView documentList;

    @NonNull
    public final LinearLayout encryptLayout;

    @NonNull
    public final ImageView imgLock;

    @NonNull
    public final ToolbarBinding toolbarFile;

    public AbstractDocumentPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView documentList,
            LinearLayout encryptLayout,
            ImageView imgLock,
            ToolbarBinding toolbarFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentList = documentList;
        this.encryptLayout = encryptLayout;
        this.imgLock = imgLock;
        this.toolbarFile = toolbarFile;
    }
}
