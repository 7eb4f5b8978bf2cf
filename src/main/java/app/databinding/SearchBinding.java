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

/**
 * Binding for the search screen. It also holds the included password layout as setPasswordInclude.
 */
public abstract class SearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final ImageView moreIcon;

    /**
     * SearchBindingImpl passes its dirty check, its invalidation and its lifecycle owner on to
     * this nested binding.
     */
    @NonNull
    public final PatternPasswordBindingBase setPasswordInclude;

    @NonNull
    public final TextView onOffText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final SwitchCompat switchOnOff;

    /**
     * Parameter order differs from field order. searchInput comes first, then the back, clear,
     * more and search icons, then the include. The four RelativeLayouts follow: title, onOff,
     * search, toolbar. The implementation passes bindings by index in exactly this order.
     */
    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, ImageView backIcon, ImageView clearIcon, ImageView moreIcon, ImageView searchIcon, PatternPasswordBindingBase setPasswordInclude, RelativeLayout titleLayout, RelativeLayout onOffLayout, RelativeLayout searchLayout, RelativeLayout toolbarLayout, RecyclerView appList, SwitchCompat switchOnOff, TextView onOffText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.searchLayout = searchLayout;
        this.titleLayout = titleLayout;
        this.clearIcon = clearIcon;
        this.appList = appList;
        this.moreIcon = moreIcon;
        this.setPasswordInclude = setPasswordInclude;
        this.onOffText = onOffText;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.switchOnOff = switchOnOff;
    }

}
