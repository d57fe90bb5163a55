package androidx.activity.result;

/**
 * Stand-in for androidx activity 1.2's ActivityResultLauncher, which the served androidx activity
 * 1.0 lacks. Only the compiler needs it: PictureSelector's PictureSelectionModel names it in one
 * forResult overload, which the app never calls.
 */
public abstract class ActivityResultLauncher<I> {
}
