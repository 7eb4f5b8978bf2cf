package ads;

/**
 * Tells a screen whether to show or hide the container of its native ad.
 */
public interface AdActionListener {
    void onAdShown();

    void onAdHidden();
}
