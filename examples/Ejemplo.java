/*
 * Writes two log entries and one INFO entry through a log whose path prefix comes from the first
 * argument, then prints the resulting file path.
 */
import jalderex.CLogrep;

public class Ejemplo {

    public static void main(String[] args) {
        CLogrep log = new CLogrep(args[0]);
        log.archivar_log(null, log.Y_ERROR, "fallo", "detalle del error");
        log.archivar_log(null, log.Y_AVISO, "aviso", "detalle del aviso");
        // The other test expects this INFO entry to be dropped, because Y_TODO was never set.
        log.archivar_log(null, "INFO", "info", "no se escribe sin Y_TODO");
        log.close();
        System.out.println(log.getRutaLog());
    }
}
