/*
 * Immutable value holding the modal currently shown, whether it is active, and a transition
 * duration; the no-argument constructor gives no modal, inactive and 300. Changes go through copy,
 * which builds a new instance instead of altering fields. Equality and hashing compare all three
 * fields.
 */
package modal;

public final class ModalViewState {
    public final ModalItem currentModal;
    public final boolean active;
    public final int transitionDuration;

    public ModalViewState(ModalItem currentModal, boolean active, int transitionDuration) {
        this.currentModal = currentModal;
        this.active = active;
        this.transitionDuration = transitionDuration;
    }

    public ModalViewState() {
        this(null, false, 300);
    }

    // Each set bit of value keeps the matching field of that instead of the given argument
    public static ModalViewState copy(ModalViewState that, ModalItem currentModal, boolean active, int transitionDuration, int value) {
        // Example: value 5 (bits 1 and 4) keeps that's modal and duration and takes only the given
        // active flag, while value 0 uses all three arguments.
        if ((value & 1) != 0) currentModal = that.currentModal;
        if ((value & 2) != 0) active = that.active;
        if ((value & 4) != 0) transitionDuration = that.transitionDuration;
        return new ModalViewState(currentModal, active, transitionDuration);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ModalViewState)) return false;

        ModalViewState that = (ModalViewState) other;

        // areEqual treats two null modals as equal, which agrees with hashCode using 0 for a null
        // modal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(currentModal, that.currentModal)) return false;
        if (active != that.active) return false;
        return transitionDuration == that.transitionDuration;
    }

    @Override
    public int hashCode() {
        int result = currentModal == null ? 0 : currentModal.hashCode();
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + transitionDuration;
        return result;
    }

    @Override
    public String toString() {
        return "ModalViewState(currentModal=" + currentModal + ", active=" + active + ", transitionDuration=" + transitionDuration + ')';
    }
}
