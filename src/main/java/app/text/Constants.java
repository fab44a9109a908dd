/*
 * Holds the integer constant ZERO; class loading also fetches a logger.
 */
package app.text;

import java.util.logging.Logger;

public final class Constants {
  /**
   * The number zero.
   */
  public static final int ZERO = 0x0;

  static {
    Logger.getLogger(Constants.class.getName());
  }

}
