import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//Klasa main przejmuje modul z klasy MIDlet
//MIDlet(ang. Mobile Information Device Profile Application)jest aplikacja
//pisana w Javie, uruchamiana na urzadzeniu wyposazonym w MIDP i CLDC
//Glowna klasa, ktora rozpoczyna i konczy dzialanie programu
public class main extends MIDlet {

    // deklarowanie obiektu klasy GameCanvas
    private GameCanvas screen = null;
    //flaga zawieszenia MIDletu
    private boolean paused = false;
    //deklarowanie display
    private Display display = null;

    //konstruktor klasy main
    public main() {
        display = Display.getDisplay(this);
    }

    //Metoda wlaczajaca MIDlet
    protected void startApp() {
        // The paused flag tells a first start apart from a resume, so a new GameCanvas is built
        // only on the first call; after a pause the existing screen is resumed rather than
        // replaced.
        if (!this.paused) {
            screen = new GameCanvas(this, display);
            display.setCurrent(screen);
        } else {
            this.paused = false;
            screen.resume();
        }
    }


    //Metoda zawieszajaca MIDlet
    protected void pauseApp() {
        this.paused = true;
        // This assumes startApp has already run, because screen is null until then.
        this.screen.pause();
    }

    //Metoda zamykajaca MIDlet
    protected void destroyApp(boolean unconditional) {
        // The unconditional flag is ignored, so every destroy request is passed to the screen as
        // an exit request.
        this.screen.requestExit();
    }
}
