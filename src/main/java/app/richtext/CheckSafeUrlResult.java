/*
 * Immutable pair of flags, isSafe and isInBlackList, with equality, hashing and a text form that
 * all depend on both flags and on nothing else.
 */
package app.richtext;


import unnamed.StringConcatUtils;

public final class CheckSafeUrlResult {
    public final boolean isSafe;
    public final boolean isInBlackList;

    public CheckSafeUrlResult(boolean isSafe, boolean isInBlackList) {
        this.isSafe = isSafe;
        this.isInBlackList = isInBlackList;
    }

    @Override
    public String toString() {
        return new StringBuilder("CheckSafeUrlResult(isSafe=").append(this.isSafe)
                .append(", isInBlackList=").append(this.isInBlackList).append(')').toString();
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the isSafe bit plus the isInBlackList bit, so the four combinations
        // give 0, 1, 31 and 32, and no two of them share a hash.
        int safeHash = this.isSafe ? 1 : 0;
        int result = safeHash * 31;
        int blackListHash = this.isInBlackList ? 1 : 0;
        return result + blackListHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CheckSafeUrlResult)) {
            return false;
        } else {
            CheckSafeUrlResult other = (CheckSafeUrlResult) o;
            if (this.isSafe != other.isSafe) {
                return false;
            } else if (this.isInBlackList != other.isInBlackList) {
                return false;
            } else {
                return true;
            }
        }
    }
}
