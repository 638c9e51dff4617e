package meldevex;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Tells whether Bluetooth must be switched on for the Bluetooth key, and if so asks the user to.
 */
public class BleOpenHandler extends BaseUseCase implements SignRequestHandler {

    @Override
    public Boolean execute(BleOpenParam param) throws CISSException {
        return (Boolean) super.executeSync(param);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        BleOpenParam request = (BleOpenParam) param;
        if (!request.validate()) {
            ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90031, ErrorMessages2.getMessage(90031));
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            // No Bluetooth on this device: there is nothing to open.
            return false;
        }
        if (adapter.isEnabled()) {
            return false;
        }
        // Bluetooth is off: ask the user to switch it on.
        request.getActivity().startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        return true;
    }

    @Override
    protected String getOperationName() {
        return "BleOpenHandler";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "BleOpenHandler";
    }
}
