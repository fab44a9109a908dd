package modal;

import kotlin.Unit;

import com.garbetor.syc.presentation.shared.ComposableSingletons$ModalViewControllerKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ModalItem {
    public final String id;
    public final Function2<Composer, Integer, Unit> modalComposable;

    public ModalItem(String id, Function2<? super Composer, ? super Integer, Unit> modalComposable) {
        this.id = id;
        // An unchecked cast narrows the wildcard types so the field has exact type arguments.
        this.modalComposable = (Function2<Composer, Integer, Unit>) modalComposable;
    }

    public ModalItem() {
        // The default uses "" rather than null for the id because hashCode calls id.hashCode().
        this("", ComposableSingletons$ModalViewControllerKt.defaultModalComposable);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ModalItem)) return false;

        ModalItem that = (ModalItem) other;

        // Two items with the same id but different composable objects are not equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, that.id)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(modalComposable, that.modalComposable)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + modalComposable.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ModalItem(id=" + id + ", modalComposable=" + modalComposable + ')';
    }
}
