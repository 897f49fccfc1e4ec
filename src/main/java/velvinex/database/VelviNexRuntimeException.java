/*
 * Wraps a checked exception as an unchecked one. The message joins the wrapped exception's class,
 * the given message (or else the wrapped one) and the wrapped exception's cause message.
 */
package velvinex.database;

public class VelviNexRuntimeException extends RuntimeException{
  private Exception ex;
  private String message = null;

  public VelviNexRuntimeException(Exception ex) {
    this(ex,null);
  }

  public VelviNexRuntimeException(Exception ex,String message) {
    this.ex = ex;
    this.message = message;
  }

  public String getMessage(){
    return "Error in "+ex.getClass()+":"+(message==null?ex.getMessage():message)+". Error is caused by '" + (ex.getCause()==null?null:ex.getCause().getMessage()) + "'";
  }

  public String toString(){
    return getMessage();
  }
}
