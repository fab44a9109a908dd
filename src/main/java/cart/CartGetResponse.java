/*
 * Gson-mapped response envelope with the JSON keys "data", "result" and "timeUsed", where data is
 * a CartDataDto holding the video list. Getters expose data and result; timeUsed only feeds
 * toString, hashCode and equals.
 */
package cart;

import kotlin.jvm.internal.Intrinsics;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class CartGetResponse {
   @SerializedName("data")
   private CartDataDto data;

   @SerializedName("result")
   private ResultDto result;

   @SerializedName("timeUsed")
   private String timeUsed;

   public final CartDataDto getData() {
      return this.data;
   }

   public final ResultDto getResult() {
      return this.result;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartGetResponse(timeUsed=");
      builder.append(this.timeUsed);
      builder.append(", result=");
      builder.append(this.result);
      builder.append(", data=");
      builder.append(this.data);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Combines timeUsed, result and data in that order with multiplier 31, the same order equals
    * checks them in, stopping at the first mismatch.
    */
   public int hashCode() {
      return (this.timeUsed.hashCode() * 31 + this.result.hashCode()) * 31 + this.data.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartGetResponse)) {
         return false;
      } else {
         CartGetResponse other = (CartGetResponse)obj;
         if (!Intrinsics.areEqual(this.timeUsed, other.timeUsed)) {
            return false;
         } else if (!Intrinsics.areEqual(this.result, other.result)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.data, other.data);
         }
      }
   }
}
