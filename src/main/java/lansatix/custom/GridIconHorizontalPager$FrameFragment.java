/*
 * Shows a grid of frame thumbnails in a RecyclerView. O inflates the layout and finds the list. b0
 * then reads the display settings and FRAME_DATA from z, installs a CustomGridLayoutManager whose
 * vertical scrolling follows the scrollable flag, and attaches an empty FrameAdapter. On the first
 * global layout, a one-shot listener works out cell and image sizes from the measured list, copies
 * them into the adapter and appends the frames. FrameAdapter binds each FrameInfo into a
 * FrameViewHolder, sizing its views from those numbers, showing girlBitmap and attaching a
 * FrameClickListener.
 */
package lansatix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.media.vault.R;

import dialog.MoveToAlbumDialog;

import util.Logger2;
import utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GridIconHorizontalPager$FrameFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public FrameAdapter adapter;
    public List<FrameInfo> frames;

    /**
     * These are defaults that b0 keeps when z lacks the matching key; scaleType stays null unless
     * SCALE_TYPE is given, which leaves the item layout's own scale type in place.
     */
    public ImageView.ScaleType scaleType = null;
    public boolean scrollable = false;
    public boolean scrollableEnd = false;
    public int thumbWidth = 0;
    public int thumbHeight = 0;
    public int columnCount = 0;
    public int rowCount = 0;

    /**
     * When it is not null, this bitmap is set on every cell's imageGirl during binding.
     */
    public Bitmap girlBitmap;

    @Override
    public void N(@Nullable Bundle savedInstanceState) {
        super.N(savedInstanceState);
    }

    @Nullable
    @Override
    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the view is returned unattached and
        // the container places it.
        rootView = inflater.inflate(R.layout.lib_fragment_frame, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_list_frame);
        return rootView;
    }

    @Override
    public void b0(View view, @Nullable Bundle savedInstanceState) {
        // Each value falls back to the field's current default when its key is missing.
        if (z != null) {
            scaleType = (ImageView.ScaleType) z.getSerializable("SCALE_TYPE");
            scrollable = z.getBoolean("SCROLLABLE", scrollable);
            scrollableEnd = z.getBoolean("SCROLLABLE_END", scrollableEnd);
            thumbWidth = z.getInt("THUMB_WIDTH", thumbWidth);
            thumbHeight = z.getInt("THUMB_HEIGHT", thumbHeight);
            columnCount = z.getInt("COLUMN", columnCount);
            rowCount = z.getInt("ROW", rowCount);
            girlBitmap = z.getParcelable("BITMAP_GIRL");
        }
        // columnCount becomes the span count, so it must be read before this line; setting
        // scrollEnabled from scrollable can block vertical scrolling even when the content
        // overflows.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(q(), columnCount);
        gridLayoutManager.scrollEnabled = scrollable;
        gridLayoutManager.A1(scrollableEnd);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(false);
        // The frames are only held here, and the adapter stays empty until the layout callback
        // appends them.
        frames = (List<FrameInfo>) z.getSerializable("FRAME_DATA");
        adapter = new FrameAdapter(q(), recyclerView, scaleType);
        adapter.clickListener = null;
        recyclerView.setAdapter(adapter);
        Logger2.log("FrameFragment", "LIST FRAME: " + frames.size());
        // Cell and image sizes depend on the measured list, so they are set after the first layout pass
        ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
        // The sizes need the list's measured width and height, which are known only after layout;
        // the listener removes itself so this setup runs once.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each cell gets an even share of the list per column and per row, minus the
                // spacing; for example, a width of 1080 with 3 columns and a spacing of 0 gives
                // 360, and a height of 600 with 2 rows gives 300. Both counts must be positive
                // because they divide the sizes.
                int space = B().getDimensionPixelSize(R.dimen.no_space);
                int recyclerWidth = recyclerView.getWidth();
                int recyclerHeight = recyclerView.getHeight();
                int cellWidth = recyclerWidth / columnCount - space;
                int cellHeight = recyclerHeight / rowCount - space;
                int imageWidth = 0;
                int imageHeight = 0;
                // This fits the thumbnail's aspect ratio inside the cell: a 200x400 thumb in a
                // 360x300 cell has ratios 1.8 and 0.75, the smaller one wins, and the image
                // becomes 150x300. If either thumb size is 0, the images stay 0x0.
                if (thumbWidth > 0 && thumbHeight > 0) {
                    float widthRatio = (float) cellWidth / thumbWidth;
                    float heightRatio = (float) cellHeight / thumbHeight;
                    float ratio = Math.min(widthRatio, heightRatio);
                    imageWidth = Math.round(thumbWidth * ratio);
                    imageHeight = Math.round(thumbHeight * ratio);
                }
                adapter.cellWidth = cellWidth;
                adapter.cellHeight = cellHeight;
                adapter.imageWidth = imageWidth;
                adapter.imageHeight = imageHeight;
                if (adapter.frames == null) {
                    adapter.frames = new ArrayList<>();
                }
                // addAll appends rather than replaces, so running this a second time would
                // duplicate every frame; the removal below prevents that.
                adapter.frames.addAll(frames);
                adapter.i();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect rect = new Rect();
                recyclerView.getGlobalVisibleRect(rect);
                Logger2.log("FrameFragment", "RECT RECT: " + rect.left);
            }
        });
    }

    /**
     * This class is non-static, so binding can read the fragment's girlBitmap. All sizes stay 0
     * until the layout callback sets them, which means views bound earlier would collapse.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public Context context;
        public List<FrameInfo> frames;
        public MoveToAlbumDialog clickListener;

        public int cellWidth = 0;
        public int cellHeight = 0;
        public int imageWidth = 0;
        public int imageHeight = 0;
        public ImageView.ScaleType scaleType = null;

        public FrameAdapter(Context context, RecyclerView recyclerView, ImageView.ScaleType scaleType) {
            this.context = context;
            // Because frames starts empty, f reports 0 items until the layout callback fills the
            // list.
            this.frames = new ArrayList<>();
            this.scaleType = scaleType;
        }

        @Override public int f() {
            return frames.size();
        }

        @Override
        public void l(FrameViewHolder holder, int position) {
            FrameInfo f = frames.get(position);
            holder.imageFrame.getLayoutParams().width = imageWidth;
            holder.imageFrame.getLayoutParams().height = imageHeight;
            holder.imageGirl.getLayoutParams().width = imageWidth;
            holder.imageGirl.getLayoutParams().height = imageHeight;
            // The cast needs root's layout params to come from the grid, so root has to be the
            // item view that the grid places.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.root.getLayoutParams();
            layoutParams.width = cellWidth;
            layoutParams.height = cellHeight;
            holder.root.setLayoutParams(layoutParams);
            if (girlBitmap != null) holder.imageGirl.setImageBitmap(girlBitmap);
            StringUtils.loadImage(context,
                    holder.imageFrame, null,
                    R.drawable.mylibsutil_bg_null,
                    R.drawable.mylibsutil_bg_null
            );
            // A new listener is made on each bind so the click reports the FrameInfo currently
            // shown in this holder.
            holder.root.setOnClickListener(new FrameClickListener(this, holder, f));
        }

        @Override
        public FrameViewHolder m(ViewGroup parent, int viewType) {
            // The item is inflated against the parent with attachToRoot false, so its layout
            // params suit the grid while the RecyclerView attaches it.
            View v = LayoutInflater.from(context).inflate(R.layout.lib_item_choose_frame, parent, false);
            return new FrameViewHolder(v);
        }

        @Override
public long g(int position) {
// The same value -1 is returned for every position.
return -1;
}

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageFrame, imageGirl;
            public RelativeLayout root;

            public FrameViewHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root_item_choose_frame);
                imageFrame = itemView.findViewById(R.id.image_frame);
                // The adapter's scaleType is applied once, when the holder is created; a null
                // value keeps the layout's setting.
                if (scaleType != null) imageFrame.setScaleType(scaleType);
                imageGirl = itemView.findViewById(R.id.image_girl);
            }

        }
    }
}
