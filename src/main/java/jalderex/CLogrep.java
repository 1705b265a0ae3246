/*
 * Appends timestamped log lines to a per-day file whose name ends in the current date as
 * yyyy.MM.dd plus .log. A constructor opens one FileWriter in append mode, archivar_log writes
 * filtered entries through it, and close releases it. The name is fixed at construction, so one
 * instance keeps writing to the same file even after the day changes.
 */
package jalderex;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CLogrep {

    private FileWriter fw;

    public final String Y_ERROR = "ERROR";
    public final String Y_AVISO = "AVISO";
    public final String Y_TODO = "TODO";

    private String X_TIPO_MENSAJE_REGISTRAR = Y_ERROR;
    private String rutaLog;

    public void set_tipo_log(String xestado) {
        X_TIPO_MENSAJE_REGISTRAR = xestado;
    }

    public CLogrep(String rutalog) {
        java.util.Date fecha = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("yyyy.MM.dd");
        String fnombre = formato.format(fecha);
        // rutalog is prefixed as given, so it needs a trailing separator to name a file inside a
        // directory.
        rutaLog = rutalog + fnombre + ".log";
        // If opening fails, fw stays null and archivar_log's catch silently drops every later
        // write.
        try {

            fw = new FileWriter(rutaLog, true);

        } catch (Exception e) {
        }
    }

    public String getRutaLog() {
        return rutaLog;
    }

    public CLogrep() {
        java.util.Date fecha = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("yyyy.MM.dd");
        String fnombre = formato.format(fecha);
        rutaLog =System.getProperty("user.home")+File.separator+fnombre + ".log";
        try {

            fw = new FileWriter(rutaLog, true);

        } catch (Exception ex) {
        }
    }

    public void archivar_log(String rutalog, String ytipo, String cadena, String detalle) {
        try {
            if (ytipo.equals(Y_ERROR) || ytipo.equals(Y_AVISO)|| X_TIPO_MENSAJE_REGISTRAR.equals(Y_TODO)) {
                java.util.Date fecha = new Date();
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                StringBuilder slog = new StringBuilder();
                // Timestamp and type are joined with no space between them.
                slog.append(formato.format(fecha)).append(ytipo).append(":").append(cadena).append("-").append(detalle).append("\n");
                fw.write(slog.toString());
            }
        } catch (Exception e) {
        }
    }

    public void close() {
        try {
            if (fw != null) {
                fw.close();
            }
        } catch (Exception ex) {
        }
    }
}
