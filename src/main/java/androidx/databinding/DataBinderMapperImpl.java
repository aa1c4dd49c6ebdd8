/*
 * Adds the app package's own binding mapper, so lookups for its layouts go through this merged
 * mapper.
 */
package androidx.databinding;

/** What the data-binding compiler generates in every app: the merged mapper DataBindingUtil uses. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valvobex.wallpaper.DataBinderMapperImpl());
    }
}
