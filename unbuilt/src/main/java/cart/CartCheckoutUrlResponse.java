package cart;

import mk.h_2;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import zd.b_2;

/**
 * Fields are read only through getters; timeUsed has no getter and only feeds toString, equals and
 * hashCode.
 */
public final class CartCheckoutUrlResponse {
   @b_2("data")
   private CartCheckoutIntentDto data;
   @b_2("result")
   private ResultDto result;
   @b_2("timeUsed")
   private String timeUsed;

   public final CartCheckoutIntentDto getData() {
      return this.data;
   }

   public final ResultDto getResult() {
      return this.result;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartCheckoutUrlResponse(timeUsed=");
      builder.append(this.timeUsed);
      builder.append(", result=");
      builder.append(this.result);
      builder.append(", data=");
      builder.append(this.data);
      builder.append(')');
      return builder.toString();
   }

   public int hashCode() {
      // Throws NullPointerException if timeUsed, result or data is null; fields are folded with
      // multiplier 31 in the order timeUsed, result, data.
      return (this.timeUsed.hashCode() * 31 + this.result.hashCode()) * 31 + this.data.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartCheckoutUrlResponse)) {
         return false;
      } else {
         CartCheckoutUrlResponse other = (CartCheckoutUrlResponse)obj;
         if (!h_2.a(this.timeUsed, other.timeUsed)) {
            return false;
         } else if (!h_2.a(this.result, other.result)) {
            return false;
         } else {
            return h_2.a(this.data, other.data);
         }
      }
   }
}
