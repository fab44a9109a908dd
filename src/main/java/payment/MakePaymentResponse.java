/*
 * Gson-mapped response envelope with only the JSON key "result", a ResultDto exposed through
 * getResult; toString, hashCode and equals all delegate to that one field, and equals treats two
 * null results as equal.
 */
package payment;


import kotlin.jvm.internal.Intrinsics;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class MakePaymentResponse {
   @SerializedName("result")
   private ResultDto result;

   public final ResultDto getResult() {
      return this.result;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("MakePaymentResponse(result=");
      return builder.append(this.result).append(')').toString();
   }

   public int hashCode() {
      return this.result.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof MakePaymentResponse)) {
         return false;
      } else {
         MakePaymentResponse other = (MakePaymentResponse)obj;
         return Intrinsics.areEqual(this.result, other.result);
      }
   }
}
