// Stand-in for androidx.media3:media3-transformer (not served by the registry): members VideoTrimActivity calls.
package androidx.media3.transformer;

import java.util.Collections;
import java.util.List;

public final class Composition {
    public final List<EditedMediaItem> editedMediaItems;

    Composition(EditedMediaItem editedMediaItem) {
        this.editedMediaItems = Collections.singletonList(editedMediaItem);
    }
}
