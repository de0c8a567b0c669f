/*
 * Supplies one Comparator class for four unrelated orderings by dispatching on a kind fixed at
 * construction. The stored delegate must match the branch's cast, and the result follows the usual
 * Comparator sign rule, negative when the first argument sorts earlier.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import com.google.firebase.firestore.core.DocumentViewChange;
import com.google.firebase.firestore.core.View;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentSet;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class a_2 implements Comparator {
    // Selects which call compare() forwards to.
    public final int a;
    public final Object b;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) this.b, (SessionConfig.OutputConfig) first, (SessionConfig.OutputConfig) second);
            case 1:
                return SelectionRegistrarImpl.a((Function2) this.b, first, second);
            case 2:
                return View.a((View) this.b, (DocumentViewChange) first, (DocumentViewChange) second);
            default:
                // Kind 3 and every unlisted kind land here, so for those the delegate must itself
                // be a Comparator of documents.
                return DocumentSet.a((Comparator) this.b, (Document) first, (Document) second);
        }
    }

    public a_2(Object delegate, int kind) {
        this.a = kind;
        this.b = delegate;
    }
}
