package androidx.databinding;

/** What the data-binding compiler generates in every app; this app declares no binding adapters on instances. */
public interface DataBindingComponent {
}
