package account.dto;

import app.subscription.SubscriptionType;

import app.model.Subscription;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class SubscriptionDto {
  @SerializedName("start")
  private final long startTime;
  @SerializedName("stripe_sub_id")
  private final String stripeSubId;
  @SerializedName("canceled")
  private final boolean canceled;
  @SerializedName("end")
  private final long endTime;
  @SerializedName("type")
  private final String type;
  @SerializedName("scheduled_stripe_sub_id")
  private final String scheduledStripeSubId;
  @SerializedName("scheduled_type")
  private final String scheduledType;
  /**
   * Only this field defaults to null; the others default to empty strings, zero or false.
   */
  @SerializedName("frontend_sub_status")
  private final String frontendSubStatus;

  public SubscriptionDto() {
    this.startTime = 0L;
    this.stripeSubId = "";
    this.canceled = false;
    this.endTime = 0L;
    this.type = "";
    this.scheduledStripeSubId = "";
    this.scheduledType = "";
    this.frontendSubStatus = null;
  }

  /**
   * type and scheduledType map the same way. Only the exact strings "yearly" and "monthly" pick a
   * period, and any other value, including different case, becomes SubscriptionType.None.
   */
  public final Subscription toDomain() {
    // Arguments follow the Subscription constructor's order, not field order: canceled and endTime
    // come before the mapped type, and both sub ids sit between the two mapped types.
    return new Subscription(
        startTime,
        canceled,
        endTime,
        /*check for type*/
        Intrinsics.areEqual(type, "yearly")
            ? SubscriptionType.Yearly.INSTANCE
            : Intrinsics.areEqual(type, "monthly") ? SubscriptionType.Monthly.INSTANCE : SubscriptionType.None.INSTANCE,
        stripeSubId,
        scheduledStripeSubId,
        Intrinsics.areEqual(scheduledType, "yearly")
            ? SubscriptionType.Yearly.INSTANCE
            : Intrinsics.areEqual(scheduledType, "monthly") ? SubscriptionType.Monthly.INSTANCE : SubscriptionType.None.INSTANCE,
        frontendSubStatus);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Returns false for null or any object that is not a SubscriptionDto, and binds other for the
    // field checks.
    if (!(o instanceof SubscriptionDto other)) return false;
    if (startTime != other.startTime) return false;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
    if (!Intrinsics.areEqual(stripeSubId, other.stripeSubId)) return false;
    if (canceled != other.canceled) return false;
    if (endTime != other.endTime) return false;
    if (!Intrinsics.areEqual(type, other.type)) return false;
    if (!Intrinsics.areEqual(scheduledStripeSubId, other.scheduledStripeSubId)) return false;
    if (!Intrinsics.areEqual(scheduledType, other.scheduledType)) return false;
    return Intrinsics.areEqual(frontendSubStatus, other.frontendSubStatus);
  }

  @Override
  public int hashCode() {
    // Fields are folded with multiplier 31 in the same order equals checks them.
    int result = Long.hashCode(startTime);
    result = 31 * result + stripeSubId.hashCode();
    result = 31 * result + (canceled ? 1 : 0);
    result = 31 * result + Long.hashCode(endTime);
    result = 31 * result + type.hashCode();
    result = 31 * result + scheduledStripeSubId.hashCode();
    result = 31 * result + scheduledType.hashCode();
    // A null frontendSubStatus, its default, contributes 0.
    result = 31 * result + (frontendSubStatus == null ? 0 : frontendSubStatus.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "SubscriptionDto(start="
        + startTime
        + ", stripeSubId="
        + stripeSubId
        + ", canceled="
        + canceled
        + ", end="
        + endTime
        + ", type="
        + type
        + ", scheduledStripeSubId="
        + scheduledStripeSubId
        + ", scheduledType="
        + scheduledType
        + ", frontendSubscriptionStatus="
        + frontendSubStatus
        + ')';
  }
}
