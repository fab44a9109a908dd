/*
 * Defines the events of the subscription landing screen as subclasses of one abstract base.
 * ShowPaywallEvent and DismissEvent are shared singletons reached through INSTANCE, and
 * OpenStripePaymentPage holds no fields and reports its stripeUrl as null in toString.
 */
package subscription.landing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LandingPageEvent {
  public LandingPageEvent() {
  }

  /**
   * The marker argument is ignored; this overload only delegates to the no-argument constructor,
   * and subclasses call it with null.
   */
  public LandingPageEvent(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }

  public static final class ShowPaywallEvent extends LandingPageEvent {
    public static final ShowPaywallEvent INSTANCE = new ShowPaywallEvent();

    public ShowPaywallEvent() {
      super(null);
    }
  }

  public static final class DismissEvent extends LandingPageEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();

    public DismissEvent() {
      super(null);
    }
  }

  public static final class OpenStripePaymentPage extends LandingPageEvent {
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;

      if (!(o instanceof OpenStripePaymentPage)) return false;

      if (!Intrinsics.areEqual((Object) null, null)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      throw null;
    }

    @Override
    public String toString() {
      return "OpenStripePaymentPage(stripeUrl=null)";
    }
  }
}
