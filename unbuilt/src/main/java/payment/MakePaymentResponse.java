package payment;

import b1.p;

import mk.h_2;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import zd.b_2;

/**
 * Carries only result; equality and hashing rest on it alone.
 */
public final class MakePaymentResponse {
   @b_2("result")
   private ResultDto result;

   public final ResultDto getResult() {
      return this.result;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("MakePaymentResponse(result=");
      return p.d(builder, this.result, ')');
   }

   public int hashCode() {
      // Throws NullPointerException when result is null.
      return this.result.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof MakePaymentResponse)) {
         return false;
      } else {
         MakePaymentResponse other = (MakePaymentResponse)obj;
         return h_2.a(this.result, other.result);
      }
   }
}
