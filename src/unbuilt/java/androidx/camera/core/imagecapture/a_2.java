/*
 * Adapts a Consumer callback to one of three node calls. The int fixed at construction picks the
 * branch, and the node must be the type that branch casts it to: kinds 0 and 1 need a CaptureNode,
 * and any other kind needs a ProcessingNode.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.processing.Node;
import androidx.core.util.Consumer;

public final class a_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final Node b;

    public a_2(Node node, int kind) {
        this.a = kind;
        this.b = node;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int i = this.a;
        Node node = this.b;
        switch (i) {
            case 0:
                ((CaptureNode) node).c((ProcessingRequest) obj);
                return;
            case 1: {
                CaptureNode captureNode = (CaptureNode) node;
                Threads.checkMainThread();
                ProcessingRequest request = captureNode.a;
                // When the node's request field is null, the exception passed in is dropped
                // without effect.
                if (request != null) {
                    request.j((ImageCaptureException) obj);
                }
                return;
            }
            default:
                ProcessingNode.b((ProcessingNode) node, (ProcessingNode.InputPacket) obj);
                return;
        }
    }
}
