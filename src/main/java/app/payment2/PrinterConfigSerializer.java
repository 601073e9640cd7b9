/*
 * Turns a printer's stored settings into the single string saved for it, chosen by printer model.
 * Most model families build their own config object, copy the IP address and any family-specific
 * settings into it, and render it as JSON text through the shared JSONSerializer. A group of Epson
 * models instead stores the bare IP address, and a missing or unlisted model yields null.
 */
package app.payment2;

import epos.ConnectionType;
import escpos.EscPosConnection;

import com.torvifen.cassanova.bl.printer.axon.entity.impl.AxonTCPConfigImpl;
import com.torvifen.cassanova.bl.printer.bixolon.entity.impl.BixolonConfigImpl;
import com.torvifen.cassanova.bl.printer.custom.entity.impl.CustomConfigImpl;
import com.torvifen.cassanova.bl.printer.ditron.entity.impl.DitronConfigImpl;
import com.torvifen.cassanova.bl.printer.epson.entity.impl.EPOSConfigImpl;
import com.torvifen.cassanova.bl.printer.escpos.entity.impl.EscPosConfigImpl;
import com.torvifen.cassanova.bl.printer.rch.entity.impl.RCHConfigImpl;

import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONObject;

public final class PrinterConfigSerializer {
  public static final String serialize(PrinterData config) throws JSONSerializerException {
    String ip = config.getIpAddress();

    // Modello non impostato
    if (config.getModel() == null) {
      // Returning here also keeps the switch below from throwing NullPointerException on a null
      // enum.
      return null;
    }

    switch (config.getModel()) {
        // Ditron Quadra Eth
      case DITRON_QUADRA_ETH: {
        final JSONSerializer serializer = JSONSerializer.getInstance();
        final DitronConfigImpl ditronConfig = new DitronConfigImpl(0);
        // Ditron is the only family that also carries username and password.
        ditronConfig.username = config.getUsername();
        ditronConfig.password = config.getPassword();
        ditronConfig.ipAddress = ip;
        return ((JSONObject) serializer.getJSON(ditronConfig)).toString();
      }
      // These models store the IP address as plain text, not JSON, so a reader has to know the
      // model to parse the saved string.
      case EPSON_TMT88V_I:
      case EPSON_FP90III_RT:
      case EPSON_FP81II_RT:
      case EPSON_FP81II:
      case EPSON_FP90III:
      case EPSON_RT_10:
        // Ip address
        return ip;
        // Epson ePOS su TCP
      case EPSON_TMP20:
      case EPSON_TMP60:
      case EPSON_TMP60II:
      case EPSON_TMP80:
      case EPSON_TMT20:
      case EPSON_TMT20II:
      case EPSON_TMT70:
      case EPSON_TMT70II:
      case EPSON_TMT81II:
      case EPSON_TMT82:
      case EPSON_TMT82II:
      case EPSON_TMT88V:
      case EPSON_TMT90II:
      case EPSON_TMU220: {
        final JSONSerializer serializer = JSONSerializer.getInstance();
        final EPOSConfigImpl eposConfig = new EPOSConfigImpl(0);
        eposConfig.ipAddress = ip;
        // Every ePOS model in this group is fixed to a TCP connection; only the IP address varies.
        eposConfig.connectionType = ConnectionType.TCP;
        return ((JSONObject) serializer.getJSON(eposConfig)).toString();
      }

      case AXON_TP07F:
      case AXON_TP07FR:
      case AXON_SF20_RT:
      case AXON_SF20:
      case AXON_RT_10:  {
        final JSONSerializer serializer = JSONSerializer.getInstance();
        final AxonTCPConfigImpl axonConfig = new AxonTCPConfigImpl(0);
        axonConfig.ipAddress = ip;
        return ((JSONObject) serializer.getJSON(axonConfig)).toString();
      }

      case RCH_PRINT_F:
      case RCH_PRINT_F_RT:
      case RCH_RT_10:  {
        final JSONSerializer serializer = JSONSerializer.getInstance();
        final RCHConfigImpl rchConfig = new RCHConfigImpl(0);
        rchConfig.ipAddress = ip;
        // RCH is the only family that also copies the port.
        rchConfig.port = config.getPort();
        return ((JSONObject) serializer.getJSON(rchConfig)).toString();
      }

      case CUSTOM_BIG_II:
      case CUSTOM_BIG_II_TOUCH:
      case CUSTOM_K3F:
      case CUSTOM_Q3F:
      case CUSTOM_MAX_COM:
      case FASY_WIND_TOUCH:
      case FASY_WIND_KEY:
      case FASY_NEXT_F:
      case FASY_MISTRAL_COM:
      case CUSTOM_RT_10:
      case CUSTOM_DLL_RT: {
        final JSONSerializer serializer = JSONSerializer.getInstance();
        // Custom and Fasy models share one config type that holds only the IP address.
        final CustomConfigImpl customConfig = new CustomConfigImpl(0);
        customConfig.ipAddress = ip;
        return ((JSONObject) serializer.getJSON(customConfig)).toString();
      }

      case BIXOLON_SRP: {
        final JSONSerializer serializer = JSONSerializer.getInstance();
        final BixolonConfigImpl bixolonConfig = new BixolonConfigImpl(0);
        bixolonConfig.ipAddress = ip;
        return ((JSONObject) serializer.getJSON(bixolonConfig)).toString();
      }

      case ESC_POS:
      case CUSTOM_ESC_POS: {
        final JSONSerializer serializer = JSONSerializer.getInstance();
        final EscPosConfigImpl escPosConfig = new EscPosConfigImpl(0);
        escPosConfig.ipAddress = ip;
        // ESC/POS also copies the line width and fixes the connection to TCP.
        escPosConfig.lineWidth = config.getLineWidth();
        escPosConfig.connection = EscPosConnection.TCP;
        return ((JSONObject) serializer.getJSON(escPosConfig)).toString();
      }
    }
    // Models not covered by any case reach here and give the same null as an unset model, so the
    // two cannot be told apart from the result.
    return null;
  }
}
