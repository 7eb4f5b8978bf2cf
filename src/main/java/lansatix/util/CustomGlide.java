package lansatix.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members; all behavior comes from AppGlideModule.
 */
public class CustomGlide extends AppGlideModule {}
