/*
 * Wraps an action as a named TimedTask whose getDelay runs the action on every call and returns
 * -1.
 */
package app.tasks;

public final class InvokeTask extends TimedTask {
    public final ub.a_2 action;

    public InvokeTask(vc.d_2.d_3 action, String name) {
        super(name, true);
        this.action = action;
    }

    @Override
    public final long getDelay() {
        action.invoke();
        return -1L;
    }

}
