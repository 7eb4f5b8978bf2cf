/*
 * One click listener serves three screens: the constructor stores the screen in target along with
 * a type tag, and onClick switches on that tag. Type 0 sends a divide operator to the calculator
 * once a password exists. Type 1 flips the camera between the front and back lens, resets the
 * flash icon and rebinds the camera. Every other type deletes the gallery's current file, rescans
 * its path and leaves the gallery screen. The cast of target in each branch relies on the
 * constructor having set the matching type.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.CameraSelector;
import androidx.navigation.Navigation;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.ui.activities.CalculatorActivity;
import com.melbeto.media.vault.ui.fragments.camera.CameraFragment;
import com.melbeto.media.vault.ui.fragments.camera.GalleryFragment;

import app.databinding.CameraBinding;

import calculator.CalculatorController;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Tag 0, 1 or 2 set by the constructor; any value other than 0 and 1 falls into the gallery
     * branch.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CalculatorActivity calculatorActivity = (CalculatorActivity) target;
                // The key does nothing until hasPassword reports true.
                if (calculatorActivity.hasPassword()) {
                    CalculatorController calculatorController = calculatorActivity.calc;
                    calculatorController.handleOperator("divide");
                    if (calculatorActivity.hapticFeedbackEnabled) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    }
                }
                return;
            }
            case 1: {
                CameraFragment cameraFragment = (CameraFragment) target;
                if (cameraFragment.lensFacing == CameraSelector.LENS_FACING_FRONT) {
                    cameraFragment.lensFacing = CameraSelector.LENS_FACING_BACK;
                    // updateSwitchIcon gets true when the new lens is front-facing and false when
                    // it is back-facing.
                    cameraFragment.updateSwitchIcon(false);
                } else {
                    cameraFragment.lensFacing = CameraSelector.LENS_FACING_FRONT;
                    cameraFragment.updateSwitchIcon(true);
                }
                CameraBinding cameraBinding = cameraFragment.controlsBinding;
                if (cameraBinding != null) {
                    ImageView imageView = cameraBinding.flashImage;
                    if (imageView != null) {
                        // After a lens switch the icon shows flash off; only the drawable changes
                        // here, not the flash setting.
                        imageView.setImageDrawable(cameraFragment.requireContext().getDrawable(R.drawable.ic_flash_off));
                    }
                }
                // Rebinding is what applies the new lensFacing; without it the preview stays on
                // the old lens.
                cameraFragment.bindCameraUseCases();
                return;
            }
            default: {
                GalleryFragment galleryFragment = (GalleryFragment) target;
                StringBuilder builder = new StringBuilder().append("file camera ");
                File file = galleryFragment.media;
                builder.append(file.getPath());
                builder.append(' ');
                Log.i("haudau", builder.toString());
                File fileToDelete = galleryFragment.media;
                // The boolean result of delete is ignored, so the screen closes whether or not the
                // file was removed.
                fileToDelete.delete();
                // Scanning the path after deletion lets the media store drop its entry for that
                // file.
                MediaScannerConnection.scanFile(galleryFragment.getContext(), new String[]{galleryFragment.media.getAbsolutePath()}, null, null);
                // Popping the fragment_container back stack returns from the gallery to the
                // previous screen.
                Navigation.findNavController(galleryFragment.requireActivity(), R.id.fragment_container).popBackStack();
                return;
            }
        }
    }

    public ActionClickListener(CalculatorActivity calculatorActivity) {
        this.type = 0;
        this.target = calculatorActivity;
    }

    public ActionClickListener(CameraFragment cameraFragment) {
        this.type = 1;
        this.target = cameraFragment;
    }

    public ActionClickListener(GalleryFragment galleryFragment) {
        this.type = 2;
        this.target = galleryFragment;
    }
}
