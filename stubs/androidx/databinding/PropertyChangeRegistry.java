// Stand-in for androidx.databinding.PropertyChangeRegistry (databinding-runtime, not served): the
// CallbackRegistry of databinding-common that calls onPropertyChanged on each callback.
package androidx.databinding;

/**
 * Unlike the library class, this stub has no notifyChange(Observable, int); notifyCallbacks does
 * that work.
 */
public class PropertyChangeRegistry
        extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
    private static final NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER =
            new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                        int fieldId, Void unused) {
                    callback.onPropertyChanged(sender, fieldId);
                }
            };

    public PropertyChangeRegistry() {
        super(NOTIFIER);
    }
}
