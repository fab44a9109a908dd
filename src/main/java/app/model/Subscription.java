/*
 * Immutable record of a subscription's start and end, cancel flag, current and scheduled plan
 * types with their subscription ids, and an optional frontendSubscriptionStatus. The constructor
 * derives isIap and isGooglePlay from the prefix of stripeSubId, so both flags always agree with
 * that id. equals, hashCode and toString leave the two flags out and work on the other eight
 * fields.
 */
package app.model;

import app.subscription.SubscriptionType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Subscription {
  public final long start;
  public final boolean canceled;
  public final long end;
  public final SubscriptionType type;
  public final String stripeSubId;
  public final String scheduledStripeSubId;
  public final SubscriptionType scheduledType;
  public final String frontendSubscriptionStatus;
  public final boolean isIap;
  public final boolean isGooglePlay;

  public Subscription() {
    // The default has start and end 0, canceled false, SubscriptionType.Default for both types,
    // empty ids and a null status, so both derived flags are false.
    this(0L, false, 0L, SubscriptionType.Default.INSTANCE, "", "", SubscriptionType.Default.INSTANCE, null);
  }

  /**
   * Only frontendSubscriptionStatus may be null; the two type arguments and the two id arguments
   * throw when null.
   */
  public Subscription(long start, boolean canceled, long end, SubscriptionType type, String stripeSubId, String scheduledStripeSubId, SubscriptionType scheduledType, String frontendSubscriptionStatus) {
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(stripeSubId, "stripeSubId");
    Intrinsics.checkNotNullParameter(scheduledStripeSubId, "scheduledStripeSubId");
    Intrinsics.checkNotNullParameter(scheduledType, "scheduledType");
    this.start = start;
    this.canceled = canceled;
    this.end = end;
    this.type = type;
    this.stripeSubId = stripeSubId;
    this.scheduledStripeSubId = scheduledStripeSubId;
    this.scheduledType = scheduledType;
    this.frontendSubscriptionStatus = frontendSubscriptionStatus;
    // The subscription id prefix tells where the subscription was bought.
    this.isIap = StringsKt.startsWith(stripeSubId, "iap_", false);
    StringsKt.startsWith(stripeSubId, "sub_", false);
    // The prefix tests are case-sensitive (ignoreCase false), and at most one flag can be true
    // because the prefixes differ. Example: "gpb_42" gives isGooglePlay true and isIap false,
    // while "IAP_1" sets neither.
    this.isGooglePlay = StringsKt.startsWith(stripeSubId, "gpb_", false);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Subscription)) {
      return false;
    } else {
      other = (Subscription)other;
      // The longs and the boolean are compared with !=. The type fields and strings go through
      // Intrinsics.areEqual, so each type's own equals decides.
      if (this.start != ((Subscription)other).start) {
        return false;
      } else if (this.canceled != ((Subscription)other).canceled) {
        return false;
      } else if (this.end != ((Subscription)other).end) {
        return false;
      } else if (!Intrinsics.areEqual(this.type, ((Subscription)other).type)) {
        return false;
      } else if (!Intrinsics.areEqual(this.stripeSubId, ((Subscription)other).stripeSubId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.scheduledStripeSubId, ((Subscription)other).scheduledStripeSubId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.scheduledType, ((Subscription)other).scheduledType)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.frontendSubscriptionStatus, ((Subscription)other).frontendSubscriptionStatus);
      }
    }
  }

  @Override
  public int hashCode() {
    // Long.hashCode xors the high and low 32 bits, the boolean adds 1 for true and 0 for false,
    // and a null status adds 0.
    int startHash = Long.hashCode(this.start);
    int statusHash = 0;
    int canceledHash = this.canceled ? 1 : 0;
    int endHash = Long.hashCode(this.end);
    int typeHash = this.type.hashCode();
    int stripeSubIdHash = this.stripeSubId.hashCode();
    int scheduledStripeSubIdHash = this.scheduledStripeSubId.hashCode();
    int scheduledTypeHash = this.scheduledType.hashCode();
    String status = this.frontendSubscriptionStatus;
    if (status != null) {
      statusHash = status.hashCode();
    }

    // Leaving out the two flags keeps hashCode consistent with equals, since both flags follow
    // from stripeSubId, which is already included.
    return ((((((startHash * 31 + canceledHash) * 31 + endHash) * 31 + typeHash) * 31 + stripeSubIdHash) * 31 + scheduledStripeSubIdHash) * 31 + scheduledTypeHash) * 31 + statusHash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Subscription(start=");
    builder.append(this.start);
    builder.append(", canceled=");
    builder.append(this.canceled);
    builder.append(", end=");
    builder.append(this.end);
    builder.append(", type=");
    builder.append(this.type);
    builder.append(", stripeSubId=");
    builder.append(this.stripeSubId);
    builder.append(", scheduledStripeSubId=");
    builder.append(this.scheduledStripeSubId);
    builder.append(", scheduledType=");
    builder.append(this.scheduledType);
    builder.append(", frontendSubscriptionStatus=");
    builder.append(this.frontendSubscriptionStatus);
    builder.append(')');
    return builder.toString();
  }
}
