package androidx.databinding;

/**
 * The per-app component interface that the data-binding compiler generates next to the app's
 * bindings. This app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
