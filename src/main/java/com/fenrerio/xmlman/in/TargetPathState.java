package com.fenrerio.xmlman.in;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * INTERNAL<br>
 * Per-DocContext state of a TargetPath: its triggers, the matches still open (innermost first)
 * and the values captured since it was last cleared.
 */
public class TargetPathState {
  List iTriggerList = new ArrayList();
  /**
   * Innermost open match first, so the head is the most recently opened match that is still open.
   */
  LinkedList iOpenMatches = new LinkedList();
  List iValues = new ArrayList();

  /** An open match: where it is and what it captures. */
  static class Match {
    PartContext iPartContext;
    TextAppender iTextAppender;

    Match(PartContext aPartContext, TextAppender aTextAppender) {
      iPartContext = aPartContext;
      iTextAppender = aTextAppender;
    }
  }
}
