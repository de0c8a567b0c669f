/*
 * Turns a numbered choice from the sell page's new-listing sheet into analytics and navigation.
 * Each number from 1 to 6 first logs the matching sell-screen button click against the page's
 * activity, then navigates from the page's view to the matching destination. Numbers outside 1 to
 * 6 fall through the when and do nothing.
 */
package com.jaltelin.sell.fragments

import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.main.logging.LoggingService

class MyUsedProductsPageDialogChoices(private val page: MyUsedProductsPage):
    IDialogChoices {
    /**
     * Each branch logs before it navigates, so the click is recorded even if navigation then
     * fails. findNavController looks up the controller from the page's view, so that view must sit
     * inside a navigation host.
     */
    override fun setChoiceNum(i: Int) {
        when(i){
            1->{

                LoggingService.logItemsSellScreenButtonClick(page.requireActivity())
                Navigation.findNavController(page.requireView()).navigate(R.id.sell_product_action)
            }
            2->{
                LoggingService.logVehiclesSellScreenButtonClick(page.requireActivity())
                Navigation.findNavController(page.requireView()).navigate(R.id.post_vehicle_action)

            }

            3->{
                LoggingService.logHomesSellScreenButtonClick(page.requireActivity())
                Navigation.findNavController(page.requireView()).navigate(R.id.post_home_destination)
            }

            4->{
                LoggingService.logYardEventSellScreenButtonClick(page.requireActivity())
                Navigation.findNavController(page.requireView()).navigate(R.id.post_yard_destination)
            }

            5->{
                LoggingService.logMobilesSellScreenButtonClick(page.requireActivity())
                Navigation.findNavController(page.requireView()).navigate(R.id.post_mobile_destination)
            }

            6->{
                LoggingService.logTabletsSellScreenButtonClick(page.requireActivity())
                Navigation.findNavController(page.requireView()).navigate(R.id.post_tablet_destination)
            }

        }
    }
}
