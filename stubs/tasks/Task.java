// Stand-in for the tasks library's task.
package tasks;

public final class Task {
    public Object result;
    public Exception exception;

    /**
     * Each call overwrites the last; the tasks library rejects a second completion.
     */
    public void setResult(Object result) {
        this.result = result;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
