class ApplyTask
    implements Runnable
{
final UnitsAction owner;
ApplyTask(UnitsAction owner)
{
    this.owner = owner;
}

@Override
public void run()
{
    MainMenuBar5.apply(UnitsAction.getTarget(owner));
}
}
