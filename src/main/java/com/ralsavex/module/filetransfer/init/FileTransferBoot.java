/*
 * Startup hook registered through @Boot under the file-transfer module's name. When the boot
 * framework runs it, it passes the application-wide context from ModuleConfig to
 * ZZFileTransfer.init.
 */
package com.ralsavex.module.filetransfer.init;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.core.boot.Boot;
import com.ralsavex.module.core.boot.IBoot;
import com.ralsavex.module.filetransfer.ZZFileTransfer;

@Boot(name = "com.ralsavex.module.filetransfer:core:FileTransferBoot")
public class FileTransferBoot implements IBoot {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void execute(@NonNull ModuleConfig config) {

        // If PatchProxy reports this call as handled, the body is skipped and ZZFileTransfer.init
        // is not called here.
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 3335, new Class[]{ModuleConfig.class}, Void.TYPE).isSupported) {
            return;
        }


        ZZFileTransfer.init(config.getApplication().getApplicationContext());
    }
}
