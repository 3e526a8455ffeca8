// Stand-in for UpdateAppUtils 2.x (model.UpdateConfig): update behaviour. A forced update cannot be cancelled
// and keeps its dialog open while downloading; isAlwaysShowDownLoadDialog keeps the dialog open too.
// needCheckMd5 and notifyImgRes are kept but not used: the download runs through the system DownloadManager,
// which shows its own notification.
package model;

public class UpdateConfig {
    private boolean force = false;
    private boolean alwaysShowDownLoadDialog = false;
    private boolean needCheckMd5 = false;
    private int notifyImgRes = 0;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
