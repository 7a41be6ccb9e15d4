/*
 * Fixed integer ids for the data-binding variables, used to set or notify a single variable by
 * number; _all, at 0, stands for all of them at once.
 */
package com.weltevik.lighthouse;

/** Data-binding variable ids, as the data-binding compiler numbers them (alphabetically, after _all). */
public class BR {
  public static final int _all = 0;
  public static final int currentTeam = 1;
  public static final int device = 2;
  public static final int host = 3;
  public static final int item = 4;
  public static final int language = 5;
  public static final int message = 6;
  public static final int notice = 7;
  public static final int permission = 8;
  public static final int setting = 9;
  public static final int team = 10;
  public static final int teamCode = 11;
  public static final int teamMember = 12;
  public static final int user = 13;
}
