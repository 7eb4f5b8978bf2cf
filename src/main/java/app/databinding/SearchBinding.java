/*
 * Holds the views of a search screen: a search field with back, clear, more and search icons, an
 * app list, an on/off switch with its label, and an included password-setup layout whose own
 * binding is exposed. The constructor takes thirteen arguments and keeps eleven; onOffLayout and
 * toolbarLayout are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RelativeLayout rlContainerSetupPassword;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final ImageView ivMore;

    /**
     * This is the included layout's binding, not a view. SearchBindingImpl forwards invalidation,
     * pending checks, execution and the lifecycle owner to it.
     */
    @NonNull
    public final PatternPasswordBindingBase setPasswordInclude;

    @NonNull
    public final TextView onOffText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final SwitchCompat switchOnOff;

    /**
     * Parameter order differs from field order. searchInput comes first, then the back, clear,
     * more and search icons, then the include. The four RelativeLayouts follow: the setup-password container, onOff,
     * search, toolbar. The implementation passes bindings by index in exactly this order.
     */
    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, ImageView ivBack, ImageView ivClear, ImageView ivMore, ImageView ivSearch, PatternPasswordBindingBase setPasswordInclude, RelativeLayout rlContainerSetupPassword, RelativeLayout onOffLayout, RelativeLayout rlSearch, RelativeLayout toolbarLayout, RecyclerView appList, SwitchCompat switchOnOff, TextView onOffText) {
        // The arguments are assigned by name, so the order of the field assignments below does not
        // matter.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlSearch = rlSearch;
        this.rlContainerSetupPassword = rlContainerSetupPassword;
        this.ivClear = ivClear;
        this.appList = appList;
        this.ivMore = ivMore;
        this.setPasswordInclude = setPasswordInclude;
        this.onOffText = onOffText;
        this.searchInput = searchInput;
        this.ivSearch = ivSearch;
        this.switchOnOff = switchOnOff;
    }

}
