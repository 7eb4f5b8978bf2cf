package lansatix.util;

import glidemodule.BaseGlideModule;

/**
 * Declares no members; all behavior comes from BaseGlideModule.
 */
public class CustomGlide extends BaseGlideModule {}
