/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap inflated
 * views, for the androidx data binding framework this class extends. getDataBinder first turns a
 * resource id into a local number from 1 to 47 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the root view carries the matching "layout/<name>_0" tag before constructing that layout's
 * binding. getLayoutId runs the other way, from tag string back to resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns variable ids 0 to 7 into names through
 * InnerBrLookup. All three tables are static, filled once when their class initializes, and only
 * read afterwards by the methods shown.
 */
package com.melbeto.media.vault;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.DialogInputBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.HiddenFileItemBindingImpl;
import app.databinding.SearchBindingImpl;
import app.databinding.PermissionOverlayBindingImpl;
import app.databinding.ChooseDialogBindingImpl;
import app.databinding.ThumbnailItemBinding;
import app.databinding.CalculatorBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.AlbumLayoutBinding;
import app.databinding.QuestionBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.RateDialogBinding;
import app.databinding.MainBinding;
import app.databinding.ItemPictureBinding;
import app.databinding.NavHostBinding;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.PinLockBinding;
import app.databinding.AppLockBinding;
import app.databinding.SecurityQuestionBinding;
import app.databinding.RemoveAdsBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.PatternPasswordBinding;
import app.databinding.SplashBinding;
import app.databinding.MessageDialogBinding;
import app.databinding.RootBinding;
import app.databinding.TutorialBinding;
import app.databinding.TipDialogBindingImpl;
import app.databinding.PreviewBindingImpl;
import app.databinding.CameraBindingImpl;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.RestoreDialogBindingImpl;
import app.databinding.ItemAlbumBindingImpl;
import app.databinding.RenameDialogBindingImpl;
import app.databinding.QuestionListBindingImpl;
import app.databinding.CameraBinding2;
import app.databinding.AppItemBinding;
import app.databinding.MainMenuBinding;
import app.databinding.DocumentPickerBinding;
import app.databinding.AlbumItemBinding;
import app.databinding.AlbumDialogBinding;
import app.databinding.MediaPickerBinding;
import app.databinding.LayoutOnlyBinding;
import app.databinding.FileDetailBinding;
import app.databinding.FragmentDetailAlbumBinding;
import app.databinding.ItemDocumentHorizontalBinding;
import app.databinding.DialogExitAppBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves 47 layouts, each appearing once in INTERNAL_LAYOUT_ID_LOOKUP, once as a case of the
 * single-view getDataBinder and once in InnerLayoutIdLookup; a layout added to one of these must
 * be added to all three, or its binding cannot be built or its tag cannot be resolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id and valued by local numbers 1 to 47; the capacity 47 equals the number of
   * entries the static block puts, so the array does not need to grow while it is filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Local numbers follow the alphabetical order of the layout names and must equal the case
    // labels in getDataBinder. No layout is given 0, because SparseIntArray.get returns 0 for an
    // absent key and the > 0 test relies on that to separate unknown ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_lock, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calculator, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cam, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remind_question, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_ui_container, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_album, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_more, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_album, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_file, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_app, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forgot_password, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_app_lock, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_question, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recovery, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remove_ads, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_password, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unhide, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_document, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_media, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_album, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extend, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hidden, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_change, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_setting, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_media, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_lock, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_album, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_album, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_horizontal, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_selected, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tutorial, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lock, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_set_password, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_lock_app, 46);
        // 47 is the highest number; a new layout would take 48 and needs a matching case with the
        // same label.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_more_question, 47);
  }
  /**
   * Lists one further mapper, the baseAdapters mapper from the androidx data binding library,
   * which the framework can also ask about layouts and ids this class does not hold; the list is
   * built fresh on every call with room for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. It returns null for a layout id that is not in
   * the table and throws RuntimeException when the root has no tag. It throws
   * IllegalArgumentException when the tag does not match, and otherwise returns a new binding of
   * the class named in that layout's case. For example, R.layout.dialog_rate looks up 17, case 17
   * accepts only the tag "layout/dialog_rate_0", and it returns a new RateDialogBinding built from
   * bindingComponent and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id missing from the table yields 0 rather than an exception, which skips the whole block
    // and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's own tag is read, and it must name the same layout as layoutId, as
      // each case checks below.
      final Object tag = view.getTag();
      // A known layout with an untagged root is reported as an error rather than answered with
      // null, so the caller gets an exception instead of a silently missing binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, and there is no default. Numbers outside 1 to 47
      // never come out of the table, so a known layout never falls through to the null return.
      switch(localizedLayoutId) {
        // The literal is on the left of equals, so the tag must be a String with exactly this
        // text; a tag of another type, or a different string, fails the check and reaches the
        // throw below.
        case  1: {
          if ("layout/activity_app_lock_0".equals(tag)) {
            return new SearchBindingImpl(bindingComponent, view);
          }
          // For example, a view tagged "layout/activity_splash_0" that is passed with
          // R.layout.activity_app_lock lands here, and the message reports that received tag.
          throw new IllegalArgumentException("The tag for activity_app_lock is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_calculator_0".equals(tag)) {
            return new CalculatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculator is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_cam_0".equals(tag)) {
            return new FragmentContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cam is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_main_0".equals(tag)) {
            return new NavHostBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_remind_question_0".equals(tag)) {
            return new SecurityQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_remind_question is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new TutorialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/camera_ui_container_0".equals(tag)) {
            return new CameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for camera_ui_container is invalid. Received: " + tag);
        }
        // Each case pairs one layout with one binding class, and the class name need not echo the
        // layout name, as here where dialog_add_album builds a RenameDialogBindingImpl; read the
        // case before assuming which class a layout yields.
        case  9: {
          if ("layout/dialog_add_album_0".equals(tag)) {
            return new RenameDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_album is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_add_more_0".equals(tag)) {
            return new MainMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_more is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_choose_album_0".equals(tag)) {
            return new AlbumDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_album is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_detail_file_0".equals(tag)) {
            return new FileDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detail_file is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new DialogExitAppBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_forgot_password_0".equals(tag)) {
            return new DialogInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_forgot_password is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_permission_app_lock_0".equals(tag)) {
            return new PermissionOverlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_app_lock is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_question_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_question is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new RateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_recovery_0".equals(tag)) {
            return new ConfirmDialogBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recovery is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_remove_ads_0".equals(tag)) {
            return new RemoveAdsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_ads is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_set_password_0".equals(tag)) {
            return new MessageDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_password is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_tips_0".equals(tag)) {
            return new TipDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_unhide_0".equals(tag)) {
            return new RestoreDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unhide is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new CameraBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_choose_document_0".equals(tag)) {
            return new DocumentPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_document is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_choose_media_0".equals(tag)) {
            return new MediaPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_media is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_detail_album_0".equals(tag)) {
            return new FragmentDetailAlbumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_album is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_extend_0".equals(tag)) {
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extend is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new ChooseDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_hidden_0".equals(tag)) {
            return new AlbumLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hidden is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_password_change_0".equals(tag)) {
            return new PinLockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_change is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_password_setting_0".equals(tag)) {
            return new ChangePasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_setting is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_two_0".equals(tag)) {
            return new RootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_two is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_view_media_0".equals(tag)) {
            return new PreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_media is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_app_lock_0".equals(tag)) {
            return new AppItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_app_lock is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_choose_album_0".equals(tag)) {
            return new AlbumItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_album is invalid. Received: " + tag);
        }
        // Like every case, this constructs a new instance on each call, so binding the same view
        // twice produces two separate binding objects.
        case  38: {
          if ("layout/item_detail_album_0".equals(tag)) {
            return new LayoutOnlyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_album is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_document_horizontal_0".equals(tag)) {
            return new ItemDocumentHorizontalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_document_horizontal is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_media_0".equals(tag)) {
            return new HiddenFileItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_media_selected_0".equals(tag)) {
            return new ThumbnailItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_media_selected is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/item_question_0".equals(tag)) {
            return new QuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/item_tutorial_0".equals(tag)) {
            return new ItemPictureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tutorial is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/layout_lock_0".equals(tag)) {
            return new AppLockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_lock is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/layout_set_password_0".equals(tag)) {
            return new PatternPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_set_password is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/popup_lock_app_0".equals(tag)) {
            return new ChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_lock_app is invalid. Received: " + tag);
        }
        // Last case; its label equals the last value put in INTERNAL_LAYOUT_ID_LOOKUP.
        case  47: {
          if ("layout/popup_more_question_0".equals(tag)) {
            return new QuestionListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_more_question is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP; the null leaves the
    // caller free to try another mapper, such as the one listed by collectDependencies.
    return null;
  }

  /**
   * Multi-root variant: it validates its input in the same way as the single-view method but
   * builds nothing, so it returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before any lookup, which keeps views[0] below from being read
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, where 0 means the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout has a case in this method, so a known layout whose first view is tagged also ends
    // here with null.
    return null;
  }

  /**
   * Reverse of the table above for DataBindingUtil.bind(view): the root tag "layout/<name>_0"
   * gives the layout id, 0 for a tag this mapper does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same result as an unknown tag, without touching the map.
    if (tag == null) {
      return 0;
    }
    // Matches the tag text exactly, so "layout/dialog_rate_0" gives R.layout.dialog_rate, while
    // any other string, including the same name with another suffix, gives null.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a null Integer to int would throw
    // NullPointerException; 0 is returned instead.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Names of the variable ids the bindings test as literals (0 is the "_all" id).
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any id outside 0 to 7 gives null
    // rather than an exception; for example, 5 gives "model".
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Kept in a nested class, so this table is built on the first convertBrIdToString call and not
   * when the outer mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 8 equals the eight ids, 0 through 7, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "album");
      sKeys.put(2, "callback");
      sKeys.put(3, "file");
      sKeys.put(4, "hiddenFile");
      sKeys.put(5, "model");
      sKeys.put(6, "selected");
      sKeys.put(7, "tutorialHandler");
    }
  }

  /**
   * Also initialized lazily, on the first getLayoutId call with a non-null tag, since the null
   * check returns before sKeys is touched.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tag strings the single-view getDataBinder accepts, one per layout. An
     * initial capacity of 47 gives a 64-slot table whose default 0.75 load threshold is 48, so all
     * 47 entries fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Names and order match the outer static block; a layout renamed in one table must be
      // renamed in both, or getLayoutId and getDataBinder disagree about which tag belongs to
      // which id.
      sKeys.put("layout/activity_app_lock_0", R.layout.activity_app_lock);
      sKeys.put("layout/activity_calculator_0", R.layout.activity_calculator);
      sKeys.put("layout/activity_cam_0", R.layout.activity_cam);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_remind_question_0", R.layout.activity_remind_question);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/camera_ui_container_0", R.layout.camera_ui_container);
      sKeys.put("layout/dialog_add_album_0", R.layout.dialog_add_album);
      sKeys.put("layout/dialog_add_more_0", R.layout.dialog_add_more);
      sKeys.put("layout/dialog_choose_album_0", R.layout.dialog_choose_album);
      sKeys.put("layout/dialog_detail_file_0", R.layout.dialog_detail_file);
      sKeys.put("layout/dialog_exit_app_0", R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_forgot_password_0", R.layout.dialog_forgot_password);
      sKeys.put("layout/dialog_permission_app_lock_0", R.layout.dialog_permission_app_lock);
      sKeys.put("layout/dialog_question_0", R.layout.dialog_question);
      sKeys.put("layout/dialog_rate_0", R.layout.dialog_rate);
      sKeys.put("layout/dialog_recovery_0", R.layout.dialog_recovery);
      sKeys.put("layout/dialog_remove_ads_0", R.layout.dialog_remove_ads);
      sKeys.put("layout/dialog_set_password_0", R.layout.dialog_set_password);
      sKeys.put("layout/dialog_tips_0", R.layout.dialog_tips);
      sKeys.put("layout/dialog_unhide_0", R.layout.dialog_unhide);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_choose_document_0", R.layout.fragment_choose_document);
      sKeys.put("layout/fragment_choose_media_0", R.layout.fragment_choose_media);
      sKeys.put("layout/fragment_detail_album_0", R.layout.fragment_detail_album);
      sKeys.put("layout/fragment_extend_0", R.layout.fragment_extend);
      sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      sKeys.put("layout/fragment_hidden_0", R.layout.fragment_hidden);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_password_change_0", R.layout.fragment_password_change);
      sKeys.put("layout/fragment_password_setting_0", R.layout.fragment_password_setting);
      sKeys.put("layout/fragment_two_0", R.layout.fragment_two);
      sKeys.put("layout/fragment_view_media_0", R.layout.fragment_view_media);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_app_lock_0", R.layout.item_app_lock);
      sKeys.put("layout/item_choose_album_0", R.layout.item_choose_album);
      sKeys.put("layout/item_detail_album_0", R.layout.item_detail_album);
      sKeys.put("layout/item_document_horizontal_0", R.layout.item_document_horizontal);
      sKeys.put("layout/item_media_0", R.layout.item_media);
      sKeys.put("layout/item_media_selected_0", R.layout.item_media_selected);
      sKeys.put("layout/item_question_0", R.layout.item_question);
      sKeys.put("layout/item_tutorial_0", R.layout.item_tutorial);
      sKeys.put("layout/layout_lock_0", R.layout.layout_lock);
      sKeys.put("layout/layout_set_password_0", R.layout.layout_set_password);
      sKeys.put("layout/popup_lock_app_0", R.layout.popup_lock_app);
      // Last of the 47 entries; a tag not listed here makes getLayoutId return 0.
      sKeys.put("layout/popup_more_question_0", R.layout.popup_more_question);
    }
  }
}
