/*
 * Holds the views of a settings layout: six image views, five row layouts and a divider view. The
 * constructor takes fourteen views, including an extraRow layout and a title text view that it
 * does not keep. It copies the rest into final fields, and the superclass takes the root and
 * binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imgAudio;


    @NonNull
    public final ImageView imgDocument;


    @NonNull
    public final ImageView imgImage;


    @NonNull
    public final ImageView imgMessage;


    @NonNull
    public final ImageView imgTakePhoto;


    @NonNull
    public final ImageView imgVideo;


    @NonNull
    public final LinearLayout rowOne;


    @NonNull
    public final LinearLayout rowTwo;


    @NonNull
    public final LinearLayout rowThree;


    @NonNull
    public final LinearLayout rowFour;


    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final View divider;

    /**
     * Callers pass views by position, and extraRow sits between rowThree and rowFour. Swapping
     * adjacent arguments of the same type still compiles but wires the wrong rows.
     */
    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAudio, ImageView imgDocument, ImageView imgImage, ImageView imgMessage, ImageView imgTakePhoto, ImageView imgVideo, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout extraRow, LinearLayout rowFour, LinearLayout rowFive, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAudio = imgAudio;
        this.imgDocument = imgDocument;
        this.imgImage = imgImage;
        this.imgMessage = imgMessage;
        this.imgTakePhoto = imgTakePhoto;
        this.imgVideo = imgVideo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.divider = divider;
    }


}
