// Stand-in for MagicIndicator IPagerNavigator: a navigator shown by MagicIndicator and told the selected page.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
