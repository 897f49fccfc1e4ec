package com.fenrerio.xmlman.in;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jaxen.Context;

/**
 * INTERNAL<br>
 * Matches the TargetPaths against each start and end of an element, captures the text of the
 * matches and runs the triggers of the paths that match.
 */
public class PointHandler {

  private List iTargetPaths;
  private DocContext iDocContext;

  public void setTargetPaths(List aTargetPaths) { iTargetPaths = aTargetPaths; }
  public void setDocContext(DocContext aDocContext) { iDocContext = aDocContext; }

  /** Called after the TreeContext has descended into the element. */
  public void startPoint(StartPoint aStartPoint) {
    TreeContext tc = iDocContext.getTreeContext();
    int depth = tc.getDepth();
    int position = tc.getPosition();

    // The Context is duplicated so the shared one stays untouched. Its node set is the start
    // point, so attribute paths in predicates read this element's attributes.
    Context context = iDocContext.getContext().duplicate();
    context.setNodeSet(Collections.singletonList(aStartPoint));
    context.setPosition(position);
    // Later siblings are not yet seen in the stream, so the size equals the position. For the
    // third b under a, both are 3.
    context.setSize(position);
    PartContext pc = new PartContext(depth);
    pc.setContext(context);
    pc.setPosition(position);

    for (Iterator it = iTargetPaths.iterator(); it.hasNext();) {
      TargetPath path = (TargetPath) it.next();
      // Attribute paths are never opened here. Their values are captured in open, from their
      // element's start point.
      if (!path.isAttribute() && isActive(path, depth) && path.isMatch(aStartPoint.getName())
          && path.getCondition().isMatch(pc, iDocContext)) {
        open(path, pc, aStartPoint);
      }
    }
    // This runs after the opening loop, so a match opened just now also receives its own element's
    // start.
    for (Iterator it = iTargetPaths.iterator(); it.hasNext();) {
      for (Iterator m = iDocContext.getState((TargetPath) it.next()).iOpenMatches.iterator(); m.hasNext();) {
        TextAppender appender = ((TargetPathState.Match) m.next()).iTextAppender;
        if (null != appender) appender.appendStart(aStartPoint.getName(), aStartPoint.getAttributes());
      }
    }
  }

  /** Text directly inside the current element. */
  public void text(String aText) {
    // SaxHandler flushes text before descending or ascending, so this depth is that of the element
    // the text sits in.
    int depth = iDocContext.getTreeContext().getDepth();
    for (Iterator it = iTargetPaths.iterator(); it.hasNext();) {
      for (Iterator m = iDocContext.getState((TargetPath) it.next()).iOpenMatches.iterator(); m.hasNext();) {
        TargetPathState.Match match = (TargetPathState.Match) m.next();
        if (null != match.iTextAppender
            && (depth == match.iPartContext.getDepth() || match.iTextAppender.appendsAll())) {
          match.iTextAppender.append(aText, iDocContext);
        }
      }
    }
  }

  /** Called before the TreeContext ascends out of the element. */
  public void endPoint(EndPoint aEndPoint) {
    int depth = iDocContext.getTreeContext().getDepth();
    // End tags are appended before matches close, so a closing match also receives its own
    // element's end.
    for (Iterator it = iTargetPaths.iterator(); it.hasNext();) {
      for (Iterator m = iDocContext.getState((TargetPath) it.next()).iOpenMatches.iterator(); m.hasNext();) {
        TextAppender appender = ((TargetPathState.Match) m.next()).iTextAppender;
        if (null != appender) appender.appendEnd(aEndPoint.getName());
      }
    }
    for (Iterator it = iTargetPaths.iterator(); it.hasNext();) {
      TargetPath path = (TargetPath) it.next();
      TargetPathState state = iDocContext.getState(path);
      // Matches are added at the front, so only the newest one can end at this depth. Nested
      // matches of a '//' path therefore close innermost first.
      if (!state.iOpenMatches.isEmpty() && depth == ((TargetPathState.Match) state.iOpenMatches.getFirst()).iPartContext.getDepth()) {
        TargetPathState.Match match = (TargetPathState.Match) state.iOpenMatches.removeFirst();
        if (null != match.iTextAppender) {
          match.iTextAppender.finish();
          // The finished text joins the path's values, which field expressions later read.
          state.iValues.add(match.iTextAppender.getText());
        }
        // Triggers run after the value is added, so a record trigger resolves it together with
        // this match's text.
        for (Iterator t = state.iTriggerList.iterator(); t.hasNext();) {
          ((Trigger) t.next()).execute(path, aEndPoint, iDocContext, true);
        }
      }
    }
  }

  /**
   * A path with no parent step is active at the top (child axis) or anywhere (descendant axis),
   * if active by default; otherwise one of its parent's open matches must be the parent (or an
   * ancestor, for the descendant axis) of the element.
   */
  private boolean isActive(TargetPath aPath, int aDepth) {
    boolean descend = CoreDef.DESCEND == aPath.getAxis();
    if (!aPath.hasParentPath()) {
      // The top element is at depth 1.
      return aPath.getDefaultActivation() && (descend || 1 == aDepth);
    }
    for (Iterator m = iDocContext.getState(aPath.getParentPath()).iOpenMatches.iterator(); m.hasNext();) {
      int parentDepth = ((TargetPathState.Match) m.next()).iPartContext.getDepth();
      // A descendant step needs an open parent match anywhere above it. A child step needs one
      // exactly one level above.
      if (descend ? parentDepth < aDepth : parentDepth == aDepth - 1) return true;
    }
    return false;
  }

  /**
   * Opens a match: clears what the sub paths captured under an earlier match, captures the
   * attributes that sub paths name and runs the path's triggers.
   */
  private void open(TargetPath aPath, PartContext aPartContext, StartPoint aStartPoint) {
    TextAppender appender = null;
    if (null != aPath.getTextInfo()) {
      PartContext textContext = aPartContext.duplicate();
      // The appender gets its own copy with position 1. The match keeps the element's real
      // position.
      textContext.setPosition(1);
      appender = new TextAppender(aPath.getTextInfo(), textContext, iDocContext.getContext());
    }
    TargetPathState state = iDocContext.getState(aPath);
    // Adding at the front makes this match the first one endPoint checks.
    state.iOpenMatches.addFirst(new TargetPathState.Match(aPartContext, appender));
    // This clears before the attributes below are captured, so values from an earlier match are
    // gone before new ones arrive.
    aPath.getCondition().clearSubPaths(iDocContext);

    for (Iterator it = aPath.getSubPaths().iterator(); it.hasNext();) {
      TargetPath sub = (TargetPath) it.next();
      if (sub.isAttribute()) {
        Map attributes = aStartPoint.getAttributes();
        for (Iterator a = attributes.keySet().iterator(); a.hasNext();) {
          NameInfo name = (NameInfo) a.next();
          // Every attribute that matches is added, so a '*' sub path takes all of the element's
          // attributes.
          if (sub.isMatch(name)) iDocContext.getState(sub).iValues.add(attributes.get(name));
        }
      }
    }
    // Triggers run after the attributes are captured, so a start trigger can already read them.
    for (Iterator t = state.iTriggerList.iterator(); t.hasNext();) {
      ((Trigger) t.next()).execute(aPath, aStartPoint, iDocContext, true);
    }
  }
}
