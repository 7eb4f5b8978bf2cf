package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It joins the app's own mapper, which answers for
 * every layout of com.melbeto.media.vault and brings the base-adapters mapper with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melbeto.media.vault.DataBinderMapperImpl());
  }
}
