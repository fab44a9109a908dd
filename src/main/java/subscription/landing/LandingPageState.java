/*
 * Holds the immutable UI state of the subscription landing screen: whether a monthly or yearly
 * purchase is running, whether a redeem code is being redeemed, the code being typed, and an error
 * for each flow. Changes go through the static copy, which builds a new instance from a
 * mask-selected mix of old and new values. The masked constructor and the no-argument constructor
 * supply defaults, so a fresh state has both purchase flags and isRedeeming false, no errors and
 * an empty redeem code.
 */
package subscription.landing;

import androidx.compose.ui.text.input.TextFieldValue;
import app.text.TextFieldValues;

import kotlin.jvm.internal.Intrinsics;

public final class LandingPageState {
  /**
   * Stores each argument as given, with no defaulting; copy ends here.
   */
  public LandingPageState(boolean isBuyingMonthlySubscription, boolean isBuyingYearlySubscription, String subscriptionError, boolean isRedeeming, TextFieldValue redeemCode, String redeemError) {
    this.isBuyingMonthlySubscription = isBuyingMonthlySubscription;
    this.isBuyingYearlySubscription = isBuyingYearlySubscription;
    this.subscriptionError = subscriptionError;
    this.isRedeeming = isRedeeming;
    this.redeemCode = redeemCode;
    this.redeemError = redeemError;
  }

  /**
   * Mask bits follow parameter order: 1 monthly, 2 yearly, 4 subscriptionError, 8 isRedeeming, 16
   * redeemCode, 32 redeemError. A set bit gives that flag false, and a set bit 16 gives an empty
   * TextFieldValue, and a set bit 4 or 32 leaves that error null.
   */
  public LandingPageState(boolean isBuyingMonthlySubscription, boolean isBuyingYearlySubscription, String subscriptionError, boolean isRedeeming, TextFieldValue redeemCode, String redeemError, int i) {
    isBuyingMonthlySubscription = (i & 1) != 0 ? false : isBuyingMonthlySubscription;
    isBuyingYearlySubscription = (i & 2) != 0 ? false : isBuyingYearlySubscription;
    isRedeeming = (i & 8) != 0 ? false : isRedeeming;
    if ((i & 16) != 0) {
      // With bit 16 set, the redeemCode argument is replaced by an empty value built by
      // TextFieldValues.textFieldValue.
      redeemCode = TextFieldValues.textFieldValue("");
    }

    this.isBuyingMonthlySubscription = isBuyingMonthlySubscription;
    this.isBuyingYearlySubscription = isBuyingYearlySubscription;
    this.subscriptionError = (i & 4) != 0 ? null : subscriptionError;
    this.isRedeeming = isRedeeming;
    this.redeemCode = redeemCode;
    this.redeemError = (i & 32) != 0 ? null : redeemError;
  }

  public LandingPageState() {
    // Mask 63 sets all six bits, so none of the arguments passed here reach the fields: flags
    // become false, errors null and redeemCode empty.
    this(false, false, (String)null, false, (TextFieldValue)null, (String)null, 63);
  }

  /**
   * A set bit keeps this_'s value, and a clear bit takes the argument for the flags, redeemCode
   * and both errors. Example: mask 62 (63 minus bit
   * 1) with true for the first flag sets only isBuyingMonthlySubscription and keeps every other
   * field.
   */
  public static LandingPageState copy(LandingPageState this_,boolean isBuyingMonthlySubscription, boolean isBuyingYearlySubscription, String subscriptionError, boolean isRedeeming, TextFieldValue redeemCode, String redeemError, int i){

    // Each test here is independent, so any subset of fields can be kept; mask 0 takes every
    // argument and mask 63 returns a new instance equal to this_.
    if ((i & 1) != 0) {
      isBuyingMonthlySubscription = this_.isBuyingMonthlySubscription;
    }

    if ((i & 2) != 0) {
      isBuyingYearlySubscription = this_.isBuyingYearlySubscription;
    }

    if ((i & 4) != 0) {
      subscriptionError = this_.subscriptionError;
    }

    if ((i & 8) != 0) {
      isRedeeming = this_.isRedeeming;
    }

    if ((i & 16) != 0) {
      redeemCode = this_.redeemCode;
    }

    if ((i & 32) != 0) {
      redeemError = this_.redeemError;
    }

    // Uses the plain constructor, so no defaults apply here: a cleared bit passes its argument
    // through unchanged, null included.
    return new LandingPageState(isBuyingMonthlySubscription, isBuyingYearlySubscription, subscriptionError, isRedeeming, redeemCode, redeemError);
  }

  /**
   * The two error fields are the only nullable values the defaulting constructor produces.
   */
  public final String subscriptionError;
  public final boolean isRedeeming;
  public final TextFieldValue redeemCode;
  public final String redeemError;
  public final boolean isBuyingYearlySubscription;
  public final boolean isBuyingMonthlySubscription;

  @Override
  public boolean equals(/*Nullable*/ Object other) {
    if (this == other) return true;

    // Accepts only LandingPageState, which is final, then compares all six fields; areEqual on
    // redeemCode uses TextFieldValue's own equals.
    if (!(other instanceof LandingPageState))  return false;

    LandingPageState otherState = (LandingPageState) other;
    /*public fields*/
    if (this.isBuyingMonthlySubscription != otherState.isBuyingMonthlySubscription)  return false;
    if (this.isBuyingYearlySubscription != otherState.isBuyingYearlySubscription)  return false;
    if (!Intrinsics.areEqual(this.subscriptionError, otherState.subscriptionError))  return false;
    if (this.isRedeeming != otherState.isRedeeming)  return false;
    if (!Intrinsics.areEqual(this.redeemCode, otherState.redeemCode))  return false;
    if (!Intrinsics.areEqual(this.redeemError, otherState.redeemError))  return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Booleans count as 1 or 0 and null errors as 0, folded with multiplier 31 in equals order;
    // redeemCode is hashed directly.
    int result = this.isBuyingMonthlySubscription ? 1 : 0;
    result = result * 31 + (this.isBuyingYearlySubscription ? 1 : 0);
    result = result * 31 + (this.subscriptionError == null ? 0 : this.subscriptionError.hashCode());
    result = result * 31 + (this.isRedeeming ? 1 : 0);
    result = result * 31 + this.redeemCode.hashCode();
    result = result * 31 + (this.redeemError == null ? 0 : this.redeemError.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "LandingPageState(isBuyingMonthlySubscription=" +
            this.isBuyingMonthlySubscription +
            ", isBuyingYearlySubscription=" +
            this.isBuyingYearlySubscription +
            ", subscriptionError=" +
            this.subscriptionError +
            ", isRedeeming=" +
            this.isRedeeming +
            ", redeemCode=" +
            this.redeemCode +
            ", redeemError=" +
            this.redeemError +
            ')';
  }

}
