package vn.lanvovia.utils;

import java.util.Vector;

/**
 * Static helpers for the card game. A card is an int whose suit is card/13 and whose rank is
 * card%13. Many methods also read or reset the two shared score fields below, so the order of
 * calls matters.
 */
public class RTL {	
	/**
	 * điểm của các bộ 3 trong tay bài
	 */
	static public int scoreTrip = 0;
	/**
	 * điểm của các sảnh trong tay bài
	 */
	static public int scoreStraight = 0;
	/**
	 * tên các loại bài
	 */
	static String[] ifm ={"bi","chuon","ro","co"};
	/**
	 * convert mảng int sang vector
	 * @param array0
	 * @return
	 */
	static public Vector<String> Array2Vector(int[] array0){
		// A null input gives an empty vector, not null.
		Vector<String> vect0 = new Vector<String>();
		if(array0!=null){
			for(int ind=0;ind<array0.length;ind++){
				vect0.add(""+array0[ind]);
			}
			return vect0;
		}else
			return vect0;
	}
	/**
	 * convert mảng 2 chiều thành vector
	 * @param array0
	 * @return
	 */
	static public Vector<String> Array2Vector(int[][] array0){
		// Rows are flattened in order. A null outer or inner array throws.
		Vector<String> vect0 = new Vector<String>();
		for(int ind=0;ind<array0.length;ind++){
			for(int indt=0;indt<array0[ind].length;indt++){
				vect0.add(""+array0[ind][indt]);
			}
		}
		return vect0;
	}
	/**
	 * lấy giá trị tuyệt đối
	 * @param values
	 * @return
	 */
	static public int abs(int values){
		// Zero and negative values take the same branch; the result is the same either way.
		if(values<=0) return -values;
		else return values; 
	}
	/** Tìm những lá bài có thể đẩy được trong mảng bài
	 * @param arrayPhom mảng 2 chiều chứa các bộ trong tay người chơi
	 * @param unCardin mảng bài không có trong tay người chơi
	 * @return những lá bài có thể chia được
	 */
	public static int[] attachCard(int[][] arrayPhom,int[] unCardin){
		// Stays null when no card fits, so callers must handle a null result as well as an empty
		// one.
		int[] side = null;
		//thu tung lá trong mảng bai các lá được lay ra sẽ thử với tất cả bộ trong mảng bộ
		if(arrayPhom!=null){
			// This is the same array as unCardin, but splitArray returns a new array, so the
			// caller's array is not changed.
			int[] CardinHand = unCardin;
			for(int indterm = 0;indterm<arrayPhom.length;indterm++){
				for(int indt = 0;CardinHand!=null && indt<CardinHand.length;indt++){
					int temp = CardinHand[indt];
					int[] newArray = insertAndSort(arrayPhom[indterm], temp);
					// Each candidate is the existing group plus one card, in order; a run keeps one suit.
					if(isTrip(newArray) || isStraight(newArray) && checkStraight(newArray)){
						side = insertArray(side, temp);//them la bai có thể dùng dc
						// The card is taken out of the pool, so it is not offered to a later
						// group. The inner index is not moved back, so the card after a removed
						// one is skipped on this pass.
						CardinHand = splitArray(CardinHand, temp);//xoá lá bai vừa đi khỏi mảng bài
					}
					 
				}
			}
		}
		return side;
	}
	/**
	 * convert mảng sang chuỗi
	 * @param array0 mảng giá trị cần convert
	 * @return chuỗi của mảng
	 */
	static public String card2String(int[] array0){
		//doi mang soi thanh mang chuoi
		String strArray = null;
		// A null input gives null. An empty input gives "".
		if(array0==null) return null;
		strArray = "";
		for(int ind = 0 ;ind<array0.length;ind++)
			strArray += Integer.toString(array0[ind]);
		return strArray;
	}
	/**kiểm tra 1 là bài bất kì có được đẩy nếu đẩy dc thì trả về giá trị true.
	 * @param cardinHand bài trên tay của người chơi
	 * @param anotherCard bài của người đẩy đi
	 * @param baiDon lá bài cần kiểm tra
	 * @return true nếu lá bài đẩy được
	 */
	static public boolean checkCardHit(int[] cardinHand,int[] anotherCard,int baiDon){
		boolean flagCheck = false;
		if(cardinHand==null || anotherCard == null) return true;
		//kiem tra xem quan bai co nam trong bai cua nguoi khac ko ?
		if(checkExistCardInPhom(anotherCard, baiDon)!=-1){
			return flagCheck;
		}
		int[] array3 = null;
		int[][] dupArray0 = null;
		int[][] arrayPhom_ = getPhom3(cardinHand,anotherCard);//mang chua cac phom trong tay bai
		if(arrayPhom_==null){
			return true;
		}
		int indlan = arrayPhom_.length;
		for(int indt = 0;indt<arrayPhom_.length;indt++){
			// Only the first group that holds baiDon is examined.
			if(checkExistCardInPhom(arrayPhom_[indt],baiDon)!=-1){
				array3 = arrayPhom_[indt];
				break;
			}
		}
		if(array3==null){
			return true;
		}
		// cloneArray is the group without baiDon, sorted and deduplicated. It is null if nothing
		// is left.
		int[] cloneArray = splitArray(array3, baiDon);
		if(isPhom(cloneArray)){
			// If the rest is still three or more of one rank, taking baiDon out breaks nothing.
			if(checkTrip(cloneArray)) return true;
			if(!checkStraight(cloneArray)){
				int[][] straight = getStraight(cloneArray);
				// One remaining run shorter than three cards per entry of anotherCard is rejected.
				// The && binds tighter than ||.
				if(straight==null || straight.length==1 && straight[0].length<anotherCard.length*3)
					return flagCheck;
				int total = 0;
				for(int ind = 0;ind<straight.length;ind++){
					int count = 0;
					for(int indt = 0;indt<anotherCard.length;indt++){
						if(checkExistCardInPhom(straight[ind], anotherCard[indt])!=-1){
							count++;
							total++;
						}
					}
					// Runs of 6 or more that hold two of anotherCard are judged by the positions
					// of the first two entries. The thresholds 2, 3 and 4 split the run into front
					// and back blocks of three.
					if(count>1 && straight[ind].length>=6){
						int relationship = checkExistCardInPhom(straight[ind], anotherCard[0]);
						int relationship1 = checkExistCardInPhom(straight[ind], anotherCard[1]);
						int len = straight[ind].length;
						if(relationship<=2 && relationship1>2) return true;
						if(relationship1<=2 && relationship>2) return true;
						if(relationship==3 && (relationship1>3 || relationship1<3)) return true;
						if(relationship1==3 && (relationship>3 || relationship<3)) return true;
						if(relationship==4 && (relationship1>4 && len>6 || relationship1<4)) return true;
						if(relationship1==4 && (relationship>4 && len>6 || relationship<4)) return true;
						if(relationship>4 && relationship1<4 && len>7) return true;
						if(relationship1>4 && relationship<4 && len>7) flagCheck = true;
						return flagCheck;
					}
				}
				// Allowed only when every entry of anotherCard fell inside the found runs.
				if(total>=anotherCard.length) flagCheck = true;
				return flagCheck;
			}
			// A group of 6 or more that drops below 6 may keep at most one of anotherCard.
			if(array3.length>=6 && cloneArray.length<6){
				int sum = 0;
				for(int indt = 0;indt<anotherCard.length;indt++){
					if(checkExistCardInPhom(cloneArray, anotherCard[indt])!=-1){
						sum++;
					}
				}
				if(sum<=1) flagCheck = true;
				return flagCheck;
			}
			// This calls the int[] overload, which returns a matching value rather than an index.
			if(checkExistCardInPhom(array3, anotherCard)!=-1){
				if(checkCardWin(cloneArray, anotherCard)) flagCheck = true;
				return flagCheck;
			}
			return true;
		}
		//kiem tra neu bộ vừa trong tay vừa không thì vẫn tính là đi dc
		dupArray0 = getPhom3(splitArray(cardinHand,baiDon),anotherCard);
		if(dupArray0==null){
			return flagCheck;
		}
		int indDup0 = dupArray0.length;
		int indt = anotherCard.length;
		// Three entries in anotherCard need at least three groups left.
		if(indt==3 && indDup0<3){
			return flagCheck;
		}
		if(indt<3){
			if(indt==2){
				if(indDup0==1){
					int relationship = checkExistCardInPhom(dupArray0[0], anotherCard[0]);
					int relationship1 = checkExistCardInPhom(dupArray0[0], anotherCard[1]);
					// For two entries, both must sit in one group of 6 or more. The four-way
					// condition comes down to "either entry missing, or the group is shorter than
					// 6".
					if(relationship==-1 && relationship1==-1
							|| relationship==-1 && relationship1!=-1
							|| relationship!=-1 && relationship1==-1
							|| relationship!=-1 && relationship1!=-1 && dupArray0[0].length<6){
						return flagCheck;
					}
				}else if(indDup0==2){
					int relationship = checkExistCardInPhom(dupArray0[0], anotherCard[0]);
					int relationship1 = checkExistCardInPhom(dupArray0[0], anotherCard[1]);
					if(relationship==-1 && relationship1==-1
							|| relationship==-1 && relationship1!=-1
							|| relationship!=-1 && relationship1==-1
							|| relationship!=-1 && relationship1!=-1 && dupArray0[0].length<6){
						return flagCheck;
					}
					relationship = checkExistCardInPhom(dupArray0[1], anotherCard[0]);
					relationship1 = checkExistCardInPhom(dupArray0[1], anotherCard[1]);
					if(relationship==-1 && relationship1==-1
							|| relationship==-1 && relationship1!=-1
							|| relationship!=-1 && relationship1==-1
							|| relationship!=-1 && relationship1!=-1 && dupArray0[1].length<6){
						return flagCheck;
					}
					// The last two checks pair the entries across the two groups, and each pair
					// needs both entries present.
					relationship = checkExistCardInPhom(dupArray0[0], anotherCard[0]);
					relationship1 = checkExistCardInPhom(dupArray0[1], anotherCard[1]);
					if(relationship==-1 && relationship1==-1
							|| relationship==-1 && relationship1!=-1
							|| relationship!=-1 && relationship1==-1){
						return flagCheck;
					}
					relationship = checkExistCardInPhom(dupArray0[1], anotherCard[0]);
					relationship1 = checkExistCardInPhom(dupArray0[0], anotherCard[1]);
					if(relationship==-1 && relationship1==-1
							|| relationship==-1 && relationship1!=-1
							|| relationship!=-1 && relationship1==-1){
						return flagCheck;
					}
				}
			}else if(indt==1){
				if(indDup0==1){
					if(checkExistCardInPhom(dupArray0[0], anotherCard[0])==-1) return flagCheck;
				}else if(indDup0==2){
					//kiem tra bat ki trong 2 la bai nao deu la giua
					int relationship = checkExistCardInPhom(dupArray0[0], anotherCard[0]);
					int relationship1 = checkExistCardInPhom(dupArray0[1], anotherCard[0]);
					if(relationship==-1 && relationship1 ==-1){
						return flagCheck;
					}
				}
			}
		}
		return true;
	}
	/** 
	 * kiểm tra lá bài có win hay không
	 * @param cardinHand mảng bài trong tay người chơi
	 * @param baiDon lá bài cần kiểm tra
	 * @return kiểu dữ liệu boolean để biết là bài có được win hay không.
	 */
	static public boolean checkCardWin(int[] cardinHand,int[] baiDon){
		boolean flagCheck = false;
		// cls1 holds the first three positions and cls2 the last three. Two cards from anotherCard
		// that both fall in the same end block do not count.
		int[] cls1 = new int[3];
		cls1[0]=0;
		cls1[1]=1;
		cls1[2]=2;
		// cardinHand must not be null. It is read before the null check on baiDon.
		int indLen = cardinHand.length;//kich thuoc mang bai
		int[] cls2 = new int[3];
		cls2[0] = indLen-1;
		cls2[1] = indLen-2;
		cls2[2] = indLen-3;
		if(baiDon==null) return flagCheck;
		else if(baiDon.length>=2){
			int relationship = checkExistCardInPhom(cardinHand, baiDon[0]);
			int relationship1 = checkExistCardInPhom(cardinHand, baiDon[1]);
			if(relationship ==-1 && relationship1==-1){
				return flagCheck;
			}else{
				if(checkExistCardInPhom(cls1, relationship)!=-1 && checkExistCardInPhom(cls1, relationship1)!=-1){
					return flagCheck;
				}else if(checkExistCardInPhom(cls2, relationship)!=-1 && checkExistCardInPhom(cls2, relationship1)!=-1){
					return flagCheck;
				}
			}
		}
		// A length of 0 also reaches the else branch and returns true.
		if(baiDon.length==1){
			if(checkExistCardInPhom(cardinHand, baiDon[0])!=-1){
				flagCheck = true;
			}
		}else{
			flagCheck = true;
		}
		
		return flagCheck;
	}
	/**kiểm tra 1 phần tử giá trị có tồn tại trong mảng hay không
	 * @param cards mảng cần kiểm tra
	 * @param dirty giá trị tìm trong mảng
	 * @return kiểu dữ liệu bool khi tồn tại trả về true
	 */
	static public boolean checkContains(int[] cards,int dirty){
		// Compares string forms, so it behaves like a numeric equality test.
		return Array2Vector(cards).contains(""+dirty)==true?true:false;
	}
	/**Kiểm tra xem trong mảng a có tồn tại phần tử của mảng ảo dirty
	 * @param cards mảng cần kiểm tra
	 * @param dirty mảng giá trị chứa trong cards
	 * @return trả về giá trị trong mảng dirty nếu tìm dc, trả về -1 nếu không tìm thấy
	 */
	static public int checkContains(int[] cards,int[] dirty){
		Vector<String> vect1 = Array2Vector(cards);
		for(int ind = 0;ind<dirty.length;ind++){
			if(vect1.contains(""+dirty[ind])){
				return dirty[ind];
			}
		}
		return -1;
	}
	/** Kiểm tra xem với lá bài mới này người chơi nắm giữ có thể chia lên dc khong
	 * @param cardinHand bài trong tay người chơi
	 * @param anotherCard bài của người khác
	 * @param baiDon lá bài cần kiểm tra
	 * @return true nếu đi ngay dc
	 */
	static private boolean checkDupCardWin_Card(int[] cardinHand,int[] anotherCard,int baiDon){
		boolean flagCheck = false;
		if(anotherCard ==null) return flagCheck;
		// The int[] overload returns a matching value, not an index. Only its -1 is used here.
		int relationship = checkExistCardInPhom(cardinHand, anotherCard);
		int relationship1 = checkExistCardInPhom(cardinHand, baiDon);
		if(checkStraight(cardinHand)){
			if(cardinHand.length<6){
				if(relationship!=-1 && relationship1!=-1){
					
					return true;
				}else{
					return false;
				}
			}else{
				 boolean checksub = checkSub(cardinHand, anotherCard, baiDon);
				 if((cardinHand.length ==6 || cardinHand.length >=9) && checksub)
					 return true;
				 else if(cardinHand.length >6 && cardinHand.length <9 && checksub)
					 return true;
				 else if(cardinHand.length >6 && cardinHand.length <9 && !checksub)
					 return false;
			}
		}
		else if(checkTrip(cardinHand)){
			if(relationship!=-1 && relationship1!=-1){
				
				return true;
			}else{
				return false;
			}
		}
		
		return flagCheck;
	}
	/**
	 * Chứng minh có lá bài kia dẫn đến phải đẩy lá bài này
	 * @param cardinHand bài cần kiểm tra
	 * @param dupArray2 bài cần đẩy
	 * @return giá trị đẩy lên.
	 */
	static private int[] checkDupStraightTrip(int[][] cardinHand,int[] dupArray2){
		int[] array = new int[cardinHand.length];
		for(int ind = 0;ind<cardinHand.length;ind++){
			int[] cloneCardHit = cardinHand[ind];
			array[ind] = duplicateCard(cloneCardHit, dupArray2);
		}
	 	return array;
	}
	/**
	 * Chứng minh có lá bài kia dẫn đến phải đẩy lá bài này
	 * @param cardinHand bài cần kiểm tra
	 * @param dupArray2 bài cần đẩy
	 * @return giá trị đẩy lên.
	 */
	static private int[] checkDupTripStraight(int[][] cardinHand,int[] dupArray2){
		int[] array = new int[cardinHand.length];
		for(int ind = 0;ind<cardinHand.length;ind++){
			array[ind] = duplicateCard(cardinHand[ind], dupArray2);
		}
	 	return array;
	}
	/**kiểm tra 1 lá bài có nằm trong mảng bài
	 * @param phom mảng bài cần kiểm tra
	 * @param incard lá bài cần tìm
	 * @return
	 */
	static public int checkExistCardInPhom(int[] phom,int incard){
		// The int overload returns an index, -1 when not found or when phom is null.
		if(phom !=null){
			for(int indt=0;indt<phom.length;indt++){
				if(incard==phom[indt]){
					return indt;
				}
			}
		}
		return -1;
	}
	/**kiểm tra mảng a có tồn tại bất kì phần tử nào của mảng b hay không
	 * @param phom mảng cần kiểm tra
	 * @param b mảng chứa giá trị cần tìm
	 * @return
	 */
	static public int checkExistCardInPhom(int[] phom,int[] b){
		if(b !=null){
			for(int indt=0;indt<phom.length;indt++){
				for(int indt1=0;indt1<b.length;indt1++){
					if(b[indt1]==phom[indt]){
						return b[indt1];
					}
				}
			}
		}
		return -1;
	}
	/**Kiểm tra mảng kí tự có tồn tại kí tự cần tìm
	 * @param phom mảng cần kiểm tra
	 * @param incard kí tự cần tìm
	 * @return kiểu int nếu bằng < 0 thì tìm k thấy
	 */
	static public int checkExistCardInPhom(String[] phom,String incard){
		if(phom !=null){
			for(int indt=0;indt<phom.length;indt++){
				if(incard.equals(phom[indt])){
					return indt;
				}
			}
		}
		return -1;
	}
	/**
	 * Kiểm tra xem có phải hai lá liền nhau bi tiên không
	 * @param array2 mảng chứa các lá ở ván chơi trước
	 * @param cnt kích thước của mảng
	 * @return true nếu là bài tiên gần nhau
	 */
	static private boolean checkLoop(int[][] array2,int cnt){
		boolean flagCheck = false;
		for(int indt = 1;indt < cnt;indt++){
			if(array2[0][1]!=array2[indt][1])
				return flagCheck;
		}
		flagCheck = true;
		return flagCheck;
	}
	/**để bài ra khỏi trang thái lộn xộn
	 * @param cards mảng bài cần để
	 * @param anothers mảng chứa các bài ở ván chơi trước
	 * @return mảng 2 chiều chứa giá trị để bài lại
	 */
	static public int[][] checkPhom(int[] cards,int[] anothers){
		int[][] values = getPhom3(cards, anothers);
		if(values==null){
			values = null;
		}else{
			if(anothers!=null){
					//kiem tra tay bai co chua quan khac khong
					int check = 0;
					int totlen=0;
					for(int inds = 0;inds<values.length;inds++){
						totlen += values[inds].length;
						for(int indt=0;indt<anothers.length;indt++){
							if(checkExistCardInPhom(values[inds], anothers[indt])!=-1){
								check++;
							}		
						}
					}
					// check counts matches across all groups, so an entry found in two groups
					// counts twice.
					if(check<anothers.length || check ==0)
						return null;
					// The groups must cover at least as many cards as the hand. A total that falls
					// short means some cards are left out.
					if(totlen<cards.length)
						return null;
					Vector<String> vect = new Vector<String>();
					for(int ind = 0;ind<values.length;ind++){
						// vect holds the positions of taken cards inside the current group and is
						// cleared for each group.
						vect.removeAllElements();
						if(checkTrip(values[ind])){
							int sum = 0;
							for(int indt = 0;indt<anothers.length;indt++){
								if(checkExistCardInPhom(values[ind], anothers[indt])!=-1){
									sum++;
								}
							}
							if(sum>1) return null;
						}else{
							if(values[ind].length<6){
								int sum1 = 0;
								for(int indt = 0;indt<anothers.length;indt++){
									if(checkExistCardInPhom(values[ind], anothers[indt])!=-1){
										sum1++;
									}
								}
								if(sum1>1)
									return null;
							}else if(values[ind].length==6){
								//khi ko co 2 quan dong thoi khuon cao phai
								//kiem tran khong co van dong thoi 333 va 444
								int sum12 = 0;
								for(int indl=0;indl<values[ind].length;indl++){
									for(int indt = 0;indt<anothers.length;indt++){
										if( values[ind][indl]==anothers[indt]){
											vect.addElement(""+indl);
											sum12++;
										}
									}
								}
								// In a 6-card run, two taken cards must lie in different halves
								// (positions 0-2 against 3-5), and three are never allowed.
								if(sum12 ==3){
									return null;//khong cho phep dong thoi 3 la
								}else if(sum12 > 1){
									//neu la khuon cao phai kiem tra neu 3 la nam = 1 dan thi k dc
									int indt0 = Integer.parseInt(vect.elementAt(0));
									int indt1 = Integer.parseInt(vect.elementAt(1));
									if(indt0<3 && indt1<3 || indt0>=3 && indt1>=3){
										return null;
									}
								}
							}else if(values[ind].length>6){
								//ko co dong thoi 2 la bai trong khuon tho: 3 la khong cung phai/khac loai
								int sum12 = 0;
								for(int indl=0;indl<values[ind].length;indl++){
									for(int indt = 0;indt<anothers.length;indt++){
										if( values[ind][indl]==anothers[indt]){
											vect.addElement(""+indl);
											sum12++;
										}
									}
								}
								if(sum12 ==3){
									// With three taken cards in a run of 9 or more, each pair must
									// fall in different blocks of three.
									if(values[ind].length >=9){//bai co tu 9 to tro len thi se phai khac loai va so lon
										int  indt0 = Integer.parseInt(vect.elementAt(0));
										int  indt1 = Integer.parseInt(vect.elementAt(1));
										int  indt2 = Integer.parseInt(vect.elementAt(2));
										if(indt0<3&&indt1<3 || indt0>=3&&indt0<6&&indt1<6&&indt1>=3||indt0>=6&&indt1>=6){
											return null;
										}else if(indt0<3&&indt2<3 || indt0>=3&&indt0<6&&indt2<6&&indt2>=3||indt0>=6&&indt2>=6){
											return null;
										}
										else if(indt2<3&&indt1<3 || indt2>=3&&indt2<6&&indt1<6&&indt1>=3||indt2>=6&&indt1>=6){
											return null;
										}
									}else{
										return null;
									}
								}
								else if(sum12 > 1){
									int indt0 = Integer.parseInt(vect.elementAt(0));
									int indt1 = Integer.parseInt(vect.elementAt(1));
									if(indt0<3&&indt1<3){
										return null;
									}
									// In runs of 7, 8 or 9, two taken cards both in the tail past
									// the first full block are rejected.
									if(values[ind].length ==7&& indt0>=4&&indt1>=4)
										return null;
									else if(values[ind].length ==8&&indt0>=5&&indt1>=5)
										return null;
									else if(values[ind].length ==9&&indt0>=6&&indt1>=6)
										return null;
								}
							}
						}//kiem tra co 2 la dong thoi trong 1 khuon
						
					}
			}
		}
		
		
		return values;
	}
	/**
	 * kiểm tra bài len có đúng hay không 
	 * @param cards mảng bài cần kiểm tra
	 * @return giá trị trả về true nếu là straight
	 */
	static private boolean checkStraight(int[] cards){
		boolean flag = false;
		int len = cards.length;
		for(int ind = 0;ind<len-1;ind++){
				if(abs(cards[ind] - cards[ind+1])>1) return flag;
				else if(abs(cards[ind] - cards[ind+1])==0) return flag;
		}
		flag = true;
		return flag;
	}
	/**
	 * Kiểm tra lá bài ăn của mình có phải là sub k
	 * @param cardin mảng bài chứa khuơn cần kiểm tra lá win
	 * @param anotherCard mảng bài chứa lá của người khác
	 * @param tCard lá bài gốc, lá bài cơ sở
	 * @return
	 */
	static private boolean checkSub(int[] cardin,int[] anotherCard,int tCard){
		if(checkStraight(cardin)){
			int relationship = checkExistCardInPhom(cardin, tCard);
			int relationship1 = checkExistCardInPhom(cardin, anotherCard);
			// Runs of 6 or 9 are cut into the first two and last two blocks of three. A block
			// holding both tCard and a taken card, or both taken cards, counts as a match.
			if(cardin.length==6 || cardin.length==9){
				int[][] card0 = new int[2][3];
				int[][] card1 = new int[2][3];
				int relationship2 = -1;
				int relationship3 = -1;
				for(int ind = 0;ind<2;ind++){
					card0[ind][0] = cardin[0 + ind*3];
					card0[ind][1] = cardin[1 + ind*3];
					card0[ind][2] = cardin[2 + ind*3];
					card1[ind][0] = cardin[cardin.length-1 - ind*3];
					card1[ind][1] = cardin[cardin.length-2 - ind*3];
					card1[ind][2] = cardin[cardin.length-3 - ind*3];
					if(anotherCard.length==2){
						 relationship2 = checkExistCardInPhom(card0[ind], anotherCard[0]);
						 relationship3 = checkExistCardInPhom(card0[ind], anotherCard[1]);
					}
					int relationship10 = checkExistCardInPhom(card0[ind], tCard);
					int relationship11 = checkExistCardInPhom(card0[ind], anotherCard);
					if(relationship10!=-1 && relationship11!=-1 || relationship2!=-1 && relationship3!=-1){
						return true;
					}
					 relationship2 = -1;
					 relationship3 = -1;
					if(anotherCard.length==2){
						 relationship2 = checkExistCardInPhom(card1[ind], anotherCard[0]);
						 relationship3 = checkExistCardInPhom(card1[ind], anotherCard[1]);
					}
					relationship10 = checkExistCardInPhom(card1[ind], tCard);
					relationship11 = checkExistCardInPhom(card1[ind], anotherCard);
					if(relationship10!=-1 && relationship11!=-1 || relationship2!=-1 && relationship3!=-1){
						return true;
					}
				}
				return false;
			}
			if(anotherCard.length == 2){
				// Runs longer than 9 with two taken cards are decided by a table over the two
				// positions (indt, indt1) and the position of tCard (relationship). The cut points
				// are 2, 3, 5 and 6.
				if(cardin.length > 9){
					int indt = checkExistCardInPhom(cardin, anotherCard[0]);
					int indt1= checkExistCardInPhom(cardin, anotherCard[1]);
					if(indt<=2){
						if(indt1<=5 && relationship>5) return false;
						if(indt1==6 && (relationship>6 || relationship<6 && relationship>2)) return false;
						return indt1<=6 || relationship>6 || relationship<=2;
					}
					if(indt1<=2){
						if(indt<=5 && relationship>5) return false;
						if(indt==6 && (relationship>6 || relationship<6 && relationship>2)) return false;
						return indt<=6 || relationship>6 || relationship<=2;
					}
					if(indt==3){
						if(indt1<=2 && relationship>5) return false;
						if(indt1==6 && (relationship<=2 || relationship>6)) return false;
						return indt1<=6 || relationship>2 && (relationship<=3 || relationship>6);
					}
					if(indt1==3){
						if(indt<=2 && relationship>5) return false;
						if(indt==6 && (relationship<=2 || relationship>6)) return false;
						return indt<=6 || relationship>2 && (relationship<=3 || relationship>6);
					}
					if(indt>2 && indt<=5){
						if(indt1>5 && relationship<=2) return false;
						if(indt1<=2 && relationship>5) return false;
						return indt1!=6 || relationship>2 && relationship<=6;
					}
					if(indt1>2 && indt1<=5){
						if(indt>5 && relationship<=2) return false;
						if(indt<=2 && relationship>5) return false;
						if(indt==6 && (relationship<=2 || relationship>6)) return false;
						return indt<=6 || relationship>6 || relationship<=5;
					}
					if(indt==6){
						if(indt1<4 && relationship>6) return false;
						return indt1<=6 || relationship>=4;
					}
					if(indt1==6){
						if(indt<4 && relationship>6) return false;
						return indt<=6 || relationship>=4;
					}
					if(indt>6){
						if(indt1<=2 && relationship>2 && relationship<=6) return false;
						if(indt1==3 && (relationship<=2 || relationship>3 && relationship<=6)) return false;
						return indt1<=3 || relationship>3;
					}
					if(indt1>6){
						if(indt<=2 && relationship>2 && relationship<=6) return false;
						if(indt==3 && (relationship<=2 || relationship>3 && relationship<=6)) return false;
						return indt<=3 || relationship>3;
					}
				}else if(cardin.length < 9){
					return true;
				}
			}else if(cardin.length>=6){
				// For a 6-card run, tCard and the taken card in opposite halves gives false. Every
				// other case falls through to the final false.
				if(cardin.length==6){
					if(relationship!=-1 && relationship1!=-1
							&& (relationship>2 && relationship1<=2 || relationship<=2 && relationship1>2))
						return false;
				}
				else if(cardin.length >6 && cardin.length <9){
					if(anotherCard.length==1){
						// Runs of 7 or 8: true if either card is absent. Otherwise both must lie
						// on the same side of each cut at 2, 3 and 4.
						return relationship==-1 || relationship1==-1
								|| (relationship<=2 || relationship1>2) && (relationship>2 || relationship1<=2)
								&& (relationship<=3 || relationship1>3) && (relationship>3 || relationship1<=3)
								&& (relationship<=4 || relationship1>4) && (relationship>4 || relationship1<=4);
					}
				}	
				else if(cardin.length >=9 && anotherCard.length==1){
					return relationship==-1 || relationship1==-1
							|| !(relationship>6 && relationship1<=6 || relationship<=6 && relationship1>6)
							&& !(relationship>7 && relationship1<=7 || relationship<=7 && relationship1>7)
							&& (relationship<=5 || relationship1>5) && (relationship>5 || relationship1<=5)
							&& (relationship<=2 || relationship1>2) && (relationship>2 || relationship1<=2)
							&& (relationship<=3 || relationship1>3) && (relationship>3 || relationship1<=3)
							&& (relationship<=4 || relationship1>4) && (relationship>4 || relationship1<=4);
				}
			}
			
		}
		return false;
	}
	/**
	 * Kiểm tra mảng bài là bộ 3 hay không
	 * @param cardArray mảng cần kiểm tra
	 * @return
	 */
	static private boolean checkTrip(int[] cardArray){
		boolean exIdent = false;
		int cnt = cardArray.length;
		if(cnt<3) return exIdent;
		else{
			for(int ind=0;ind<cnt-1;ind++){
				int[] Cardin = getCardInfo(cardArray[ind]);
				int[] nextCardin = getCardInfo(cardArray[ind+1]);
				if(Cardin[1]!=nextCardin[1]) return exIdent;
			}
			return true;
		}
	}
	/**Kiểm tra là bộ ú hoặc khát không. Ú là bộ thuc tếp hoàn toàn màu riêng rẽ.
	 * @param cardArray mảng bài cần kiểm tra
	 * @return trả về true là bộ khát
	 */
	static public boolean checkUKhan(int[] cardArray){
		boolean flagCheck = false;
		if(isPhom(cardArray)) return flagCheck;
		int cnt = cardArray.length;
		//kiem tra cac quan bai xem co duoc xep theo thu tu doi mau khong: 2 nho nhat di truoc la phom uoc
		int[] arrayAnother = sort(cardArray);
		int ind;
		for(ind = 0;ind<cnt-1;ind++){
			int[] Cardin = getCardInfo(arrayAnother[ind]);
			int[] nextCardin = getCardInfo(arrayAnother[ind+1]);
			if(nextCardin[1]==Cardin[1]){
				return flagCheck;
			}else if(abs(Cardin[1] - nextCardin[1])<=2){
				if(Cardin[0]==nextCardin[0])
					return flagCheck;
			}
		}
		
		arrayAnother = sortType(cardArray);
		for(ind = 0;ind<cnt-1;ind++){
			int[] Cardin = getCardInfo(arrayAnother[ind]);
			int[] nextCardin = getCardInfo(arrayAnother[ind+1]);
			if(nextCardin[1]==Cardin[1]){
				return flagCheck;
			}else if(abs(Cardin[1] - nextCardin[1])<=2){
				if(Cardin[0]==nextCardin[0])
					return flagCheck;
			}
		}
		return true;
	}
	/**
	 * So sánh 2 sảnh đều là của người khác không
	 * @param cardinHand mảng của người a
	 * @param anotherCard mảng của người b
	 * @return kiểu boolean
	 */
	static public boolean compare2Straight(int[] cardinHand,int[] anotherCard){
		boolean flagCheck = false;
		if(cardinHand.length ==anotherCard.length){
			int sumCard = 0;
			int suminHand = 0;
			for(int ind =0;ind<anotherCard.length;ind++){
				suminHand += cardinHand[ind];
				sumCard   += anotherCard[ind];
			}
			if(suminHand == sumCard)
				flagCheck = true;
		}
		return flagCheck;
	}
	/**
	 * So sánh 2 bộ trip nếu đều là của người khác
	 * @param cardinHand
	 * @param anotherCard
	 * @return
	 */
	static public boolean compare2Trip(int[] cardinHand,int[] anotherCard){
		boolean flagCheck = false;
		if(cardinHand.length == anotherCard.length){
			int[] sortCard1 = sortType(cardinHand);
			int[] sortCard2 = sortType(anotherCard);
			for(int ind =0;ind<sortCard2.length;ind++){
				if(sortCard1[ind]!=sortCard2[ind])
					return flagCheck;
			}
			return true;
		}
		return false;
	}
	/**
	 * so sánh 2 mảng trả về mảng bài lớn hơn
	 * @param headArray mảng a
	 * @param tailArray mảng b
	 * @param iswinHead bài a win hay không
	 * @param iswinTail bài b win hay không
	 * @param hscore score mảng a
	 * @param tscore score mảng b
	 * @return
	 */
	public static int[] compareArray(int[] headArray,int[] tailArray,boolean iswinHead,boolean iswinTail,int hscore,int tscore){
		if(iswinHead && !iswinTail){
			//giu nguyen headArray
		}else if(!iswinHead && iswinTail){
			headArray = tailArray;
		}else if(iswinHead && iswinTail){
			if(hscore>tscore)
				return headArray;
			else
				return tailArray;
		}else{
			return null;
		}
		return headArray;
	}
	/**
	 * Hàm so sánh 2 tay bài với nhau, Chưa lâu, Sảnh và SẢnh không, Sảnh và Sảnh có
	 * @param man
	 *            các card của thằng đi trước
	 * @param slave
	 *            các card của thằng đi sau
	 * @param splitman
	 *            lá bài được đi lên nằm trong man
	 * @param anotherCard
	 *            các card trên bàn
	 * @param type
	 *            kiểu để biết nên tính man lên hay luôn slave lên, 0 là man,
	 *            khác 0 là slave
	 * @return
	 */
	static public int[][] comparePhom(int[] man,int[] slave,int splitman,int[] anotherCard,int type){
		int[][] array0 = null;
		int semapannel = man.length;
		int semamen = slave.length;
		// && binds tighter than ||. Also, isPhom(man) runs getTriple and getStraight, which reset
		// the shared score fields.
		if(semapannel<3&&semamen<3||!isPhom(man) && !isPhom(slave))//neu sem bainho hon 3va neu khong phai sem thi tra ve rong
				array0 = null;
		else if(semapannel>=3 && isPhom(man)){
			if(semamen>=3 && isPhom(slave)){
				int scorePannel = getScore(man);
				int scoreMem	= getScore(slave);
				// The names are swapped. mencardWin is about man and pannelcardWin is about slave.
				boolean mencardWin = RTL.checkCardWin(man, anotherCard);
				boolean pannelcardWin = RTL.checkCardWin(slave, anotherCard);
				if(semapannel==semamen)
				{
					if(semapannel==3){
						if(anotherCard!=null){
							if(mencardWin&&pannelcardWin)
							{
								// A tie in score goes to slave.
								return scorePannel > scoreMem ? setinfoArray(null, man):setinfoArray(null, slave);
							}else if(checkCardWin(man, anotherCard)){
								return setinfoArray(null, man);
							}else if(checkCardWin(slave, anotherCard)){
								return setinfoArray(null, slave);
							}
						}
						return type==0 ? setinfoArray(null, man): setinfoArray(null, slave);
					}
					else{
						if(anotherCard!=null){
						//kiem tra so luong la win trong sảnh
							int presync = 0;
							int pensync = 0;
							for(int ind=0;ind<anotherCard.length;ind++){
								if(checkExistCardInPhom(man,anotherCard[ind])!=-1)
								{
									pensync ++;
								}
								if(checkExistCardInPhom(slave,anotherCard[ind])!=-1){
									presync++;
								}
							}
							// The side that would lose more than one taken card without winning is
							// kept whole. The other side gives up splitman.
							if(!pannelcardWin && presync>1){
								return setinfoArray(setinfoArray(null, man), splitArray(slave, splitman));
							}else if(!mencardWin && pensync > 1){
								return setinfoArray(setinfoArray(null, slave), splitArray(man, splitman));
							}else{
								return setinfoArray(setinfoArray(null, slave), splitArray(man, splitman));
							}
						}else
						{//phai so sanh tu trong tay luon tren vi tri duoc tan cong ko
							int[][] arrayMem = getStraight(splitArray(slave, splitman));
							if(arrayMem==null){
								return setinfoArray(setinfoArray(null, slave), splitArray(man, splitman));
							}else{
								return setinfoArray(setinfoArray(null, man), arrayMem[0]);
							}
							
						}	
					}
				}else if(semapannel<semamen){
					if(semapannel==3){
						int[] another1 = RTL.splitArray(slave, splitman);
						//danh ve sang trc 
						if(!RTL.checkStraight(another1)){
							int[][] array6 = RTL.getStraight(another1);
							if(array6==null){
								if(!mencardWin && !pannelcardWin || mencardWin&&pannelcardWin){
									return setinfoArray(null, getScore(man)<=getScore(slave)? slave: man );
								}else
									return setinfoArray(null, !mencardWin?slave:man);
							}else{
								return setinfoArray(setinfoArray(null, array6[0]), man);
							}
						}else
							return setinfoArray(setinfoArray(null, man), another1);
					}else
						return setinfoArray(setinfoArray(null, slave), splitArray(man, splitman));
				}else{
					return semapannel>semamen ? setinfoArray(setinfoArray(null, slave), splitArray(man, splitman)):null;
				}
			}else{
				return setinfoArray(null, man);
			}
		}else{
			return setinfoArray(null, slave);
		}
		return array0;
	}
	/**
	 * Hàm so sánh 2 tay bài với nhau, Sảnh và Sảnh, Bộ ba và Sảnh
	 * @param array666
	 *            mảng bài đem so sánh với anotherCard
	 * @param cardinhand
	 *            lá bài khi đi lên
	 * @param anotherCard
	 *            các card của thằng đi sau
	 * @param splitman
	 *            lá bài cần tách ra
	 * @param fireScore
	 *            lá bài được đi lên nằm trong array666
	 * @param cardinformFire
	 *            các card trên bàn
	 * @return
	 */
	static public int[][] compareTrip2Straight(int[] array666,int[] cardinhand,int[] anotherCard,int splitman,int fireScore,int[] cardinformFire ){
		int[][] returnArray = null;
		int[][] array1;
			array1 = getStraight(splitArray(cardinhand,splitman));
		if(array1!=null){
				returnArray = null;
				for(int ind = 0;ind<array1.length;ind++)
					returnArray = setinfoArray(returnArray, array1[ind]);
				array1 = null;
				array1 = comparePhom(array666,anotherCard,fireScore,cardinformFire,1);
				for(int ind = 0;ind<array1.length;ind++)
					returnArray = setinfoArray(returnArray, array1[ind]);
		}else{
			returnArray = setinfoArray(null, cardinhand);
			array1 = comparePhom(splitArray(array666,splitman),anotherCard,fireScore,cardinformFire,1);
			for(int ind = 0;ind<array1.length;ind++)
				returnArray = setinfoArray(returnArray, array1[ind]);
		}
		return returnArray;
	}
	/**
	 * ghép 2 mảng 2 chiều làm 1
	 * @param array0 mang moi
	 * @param newArray mảng cần thêm vô
	 * @return mang sau khi them phom vao
	 */
	static public int[][] concactArrayMinh(int[][] array0,int[][] newArray){
		int[][] returnArray = null;
		if(array0!=null){
			if(newArray!=null){
				returnArray = new int[array0.length+newArray.length][];
				int indt = 0;
				for(indt=0;indt<array0.length;indt++)
					returnArray[indt] = array0[indt];
				for(int ind1 = 0;ind1<newArray.length;ind1++)
					returnArray[indt+ind1] = newArray[ind1];
			}else{
				returnArray = array0;
			}
		}else{
			returnArray = newArray;
		}
		//neu array0 = null va newarray!null --> ret về newArray
		//neu array0 != null va newarray=null --> ret về array0
		//ne array0 !=null va newarray!=null --> ret về mang ghép hai mảng
		return returnArray;
	}
	/**
	 * Đếm xem mảng 2 chiều có bao nhiêu lá bài
	 * @param fireArray mảng chứa sảnh và bộ đã xếp xong
	 * @return tổng số lá bài đang có trong 2 bộ
	 */
	static public int countCardInPhom(int[][] fireArray){
		// Null rows count as zero. A null outer array gives 0.
		if(fireArray!=null){
			int countCr = 0;
			for(int ind = 0 ;ind<fireArray.length;ind++)
				{
					for(int ind1 = 0 ;fireArray[ind]!=null && ind1<fireArray[ind].length;ind1++)
						countCr++;
				}
			return countCr;
		}
		return 0;
	}
	/**Đoán chủ bài là lá nào?
	 * @param array0 mảng bài của nguời a
	 * @param fireArray mảng bài của người b
	 * @return nếu k phải là hụi trả về -1
	 */
	static public int duplicateCard(int[] array0,int[] fireArray){
		int sizeArray0 = array0.length;
		int sizeArray1 = fireArray.length;
		if(sizeArray0>=sizeArray1){
			for(int ind = 0;ind<sizeArray0;ind++)
			{
				for(int ind1 = 0;ind1<sizeArray1;ind1++){
					if(array0[ind]==fireArray[ind1])
					{
						return array0[ind];
					}
				}
			}	
		}
		if(sizeArray1>=sizeArray0){
			for(int ind = 0;ind<sizeArray1;ind++)
			{
				for(int ind1 = 0;ind1<sizeArray0;ind1++){
					if(fireArray[ind]==array0[ind1])
					{
						return fireArray[ind];
					}
				}
			}	
		}
		return -1;
	}
	/**tách 1 phần mảng ra
	 * @param arrayOffaith mảng chứa giá trị của người đi lên
	 * @param left vị trí bắt đầu
	 * @param sideLen kích thước cắt ra
	 * @return
	 */
	static public int[] getArraybyIndex(int[] arrayOffaith,int left,int sideLen){
		int[] returnArray = null;
		if(arrayOffaith!=null ){
			if(arrayOffaith.length>=left+sideLen){
				returnArray = new int[sideLen];
				for(int ind = 0;ind<sideLen;ind++){
					returnArray[ind] = arrayOffaith[ind+left];
				}
			}
		}
		return returnArray;
	}
	/**Kiểm tra xem người chơi có đi lên được không
	 * @param cardinIndex mảng đật lên
	 * @param otherCard mảng nằm trên bàn
	 * @param baiDon bài cần kiểm tra
	 * @return kiểu mảng hai chiều
	 */
	static public int[][] getCardFromPlayer(int[] cardinIndex,int[] otherCard,int baiDon){
		int[][] returnArray = null;
		// baiDon is added to both arrays, so it counts as one of the taken cards that must be
		// placed.
		int[][] array0 = getPhom3(insertArray(cardinIndex, baiDon),insertArray(otherCard, baiDon));
		if(array0!=null){
			//them kiem tra khuon hop le
			if(validPhom(array0,insertArray(otherCard, baiDon))){
				returnArray = array0;
			}else{
				return returnArray;
			}
		}
		return returnArray;
	}
	/**
	 * Hàm convert lên 2 hand thành 1 hand
	 * @param headCard
	 *            phom đi lên đầu
	 * @param middleCard
	 *            phom trong tay có thể trùng lá với headCard
	 * @param tailCard
	 *            phom đi lên sau, có thể null
	 * @param cardinInHand
	 *            mảng bài trong tay
	 * @param anotherCard
	 *            mảng chứa lá bài ở ván trước ở ván đầu nó là rỗng
	 * @return
	 */
	static public int[][] getCardHandMinh(int[] headCard,int[] middleCard,int[] tailCard,int[] cardinInHand,int[] anotherCard){
		int[][] returnArray = null;
		if(RTL.duplicateCard(headCard, middleCard)==-1){
			if(tailCard==null)
				returnArray = getCardHandMinhSimple(cardinInHand, new int[][]{headCard});
			else
				returnArray = getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard});
		}else{
			if(RTL.checkContains(headCard, anotherCard)!=-1){
				// checkContains(headCard, anotherCard) returns a card value, which is then looked
				// up in middleCard.
				if(RTL.checkContains(middleCard, RTL.checkContains(headCard, anotherCard))){
					if(tailCard==null){
						returnArray = concactArrayMinh(getCardHandMinhSimple(cardinInHand, new int[][]{headCard}),getCardHandMinhSimple(cardinInHand, new int[][]{middleCard}));
					}
					else{
						if(RTL.checkContains(tailCard, middleCard) ==-1)
							returnArray = concactArrayMinh(getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard}),getCardHandMinhSimple(cardinInHand, new int[][]{middleCard,tailCard}));
						else{
							if(RTL.checkContains(tailCard, anotherCard) ==-1)
								returnArray = concactArrayMinh(getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard}),getCardHandMinhSimple(cardinInHand, new int[][]{middleCard}));
							else//tailcard khác giữa khác chủ
								returnArray = getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard});
						}
					}	
					
				}else{
					if(tailCard==null)
						returnArray = getCardHandMinhSimple(cardinInHand, new int[][]{headCard});
					else
						returnArray = getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard});
				}
			}else{
				if(tailCard==null)
					returnArray = concactArrayMinh(getCardHandMinhSimple(cardinInHand, new int[][]{headCard}),getCardHandMinhSimple(cardinInHand, new int[][]{middleCard}));
				else{
					if(RTL.checkContains(tailCard, middleCard) ==-1)
						returnArray = concactArrayMinh(getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard}),getCardHandMinhSimple(cardinInHand, new int[][]{middleCard,tailCard}));
					else{
						if(RTL.checkContains(tailCard, anotherCard) ==-1)
							returnArray = concactArrayMinh(getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard}),getCardHandMinhSimple(cardinInHand, new int[][]{middleCard}));
						else//tailcard khác giữa khác chủ
							returnArray = getCardHandMinhSimple(cardinInHand, new int[][]{headCard,tailCard});
					}
				}	
			}
		}
		return returnArray;
	}
	/**
	 * tạo hand đơn gian cần bài với bài đi lên và mảng khuơn gồm 3 bộ
	 * trong tay, bộ khát ngang, bộ khát dọc
	 * @param inHand
	 *            mảng bài trong tay
	 * @param fireCard
	 *            mảng khuơn đi lên
	 * @return
	 */
	static public int[][] getCardHandMinhSimple(int[] inHand, int[][] fireCard){
		// Vector.remove(Object) drops only the first occurrence of each card.
		Vector<String> vect0 = removePhomInCards(inHand, fireCard);
		int[][] cardFire = null;
		if(vect0.size()>2){
			cardFire = new int[3][];
			Vector<String> vect1 = Array2Vector(fireCard);
			Vector<String> vect2 = Array2Vector(fireCard);
			Vector<String> vect3 = Array2Vector(fireCard);
			int[] arrayCard = vector2Array(vect0);
			//2 len la khat ngang
			arrayCard = sortCa(arrayCard,0);
			for(int ind=0;ind<arrayCard.length;ind++){
				vect2.add(""+arrayCard[ind]);
			}
			cardFire[1] = vector2Array(vect2);
			//2 len la khat doc
			arrayCard = vector2Array(vect0);
			arrayCard = sortCa(arrayCard,1);
			for(int ind=0;ind<arrayCard.length;ind++){
				vect3.add(""+arrayCard[ind]);
			}
			cardFire[2] = vector2Array(vect3);
		
			arrayCard = vector2Array(vect0);
			for(int ind=0;ind<arrayCard.length;ind++){
				vect1.add(""+arrayCard[ind]);
			}
			cardFire[0] = vector2Array(vect1);
		}else{
			cardFire = new int[1][];
			Vector<String> vect1 = Array2Vector(fireCard);
			int[] arrayCard = vector2Array(vect0);
			for(int ind=0;ind<arrayCard.length;ind++){
				vect1.add(""+arrayCard[ind]);
			}
			cardFire[0] = vector2Array(vect1);
		}
		return cardFire;
	}
	/**
	 * lấy thông tin về lá bài như kiểu bài và số bài
	 * @param card kiểu bài int
	 * @return mảng int chứa 2 giá trị kiểu bài tự đó tìm giá trị bài
	 */
	static public int[] getCardInfo(int card){
		int[] bai = new int[2]; 
		bai[0] = card/13;		
		bai[1] = card%13;		
		return bai;				
	}
	/**lấy số lá bài win của phom1 trong phom2
	 * @param phom1 mảng bài cần so
	 * @param phom2 mảng bài cần tìm trong phom1
	 * @return
	 */
	static private int getNumCardwin(int[] phom1,int[] phom2){
		int cntCard2 = 0;
		try{
			int lent1 = phom1.length;
			for(int inds = 0;inds<lent1;inds++){
				for(int indt = 0;indt<phom2.length;indt++){
					if(phom1[inds]==phom2[indt]){
						cntCard2++;
					}
				}
			}
		}catch (Exception e) {
		}
		return cntCard2;
	}
	/**
	 * Hàm chọn phom trong mảng c1
	 * @param array0
	 *            mảng bài
	 * @param anotherCard
	 *            mảng bài trong tay người khác
	 * @return mảng bài phom
	 */
	static public int[][] getPhom3(int[] array0,int[] anotherCard){
		int[][] returnArray = null;
		int[][] arrayofTriP = getTriple(array0);   //mang bo 3
		int[][] arrayofStraight = getStraight(array0); // tra ve mang sanh

		if(arrayofTriP==null && arrayofStraight == null)
		{
			returnArray = null;
		}else if(arrayofTriP==null && arrayofStraight != null)
		{//sanh
			returnArray = arrayofStraight;
		}
		else if(arrayofTriP !=null  && arrayofStraight == null)
		{//tra ve trip
			returnArray =  arrayofTriP ;
		}
		else
		{
			int indts = arrayofTriP==null ? 0: arrayofTriP.length;//số bộ 3
			int indtk = arrayofStraight==null ? 0: arrayofStraight.length;// số sảnh
			//neu khong con bat ky khat ngang nao
			if(indts>=1 && indtk==1){
				int[] cardsl = getCardInfo(arrayofStraight[0][0]);
				int[] cardnsl = arrayofTriP[0];
				int rank = -1;
				for(int indt0 = 0;indt0<cardnsl.length;indt0++)
				{
					int[] cardsa = getCardInfo(cardnsl[indt0]); 
					if(cardsa[0]==cardsl[0]){
						rank = cardsa[1];
						break;
					}
				}
				if(rank!=-1){
					if(arrayofTriP[0].length<4 && checkExistCardInPhom(arrayofTriP[0] ,anotherCard)!=-1){
						int[][] array3  = getStraight(subTwoArray(array0, arrayofTriP[0]));
						if(array3!=null && array3.length==2){
							arrayofStraight = array3;
							indtk = arrayofStraight.length;
							indts = arrayofTriP.length;
						}
						if(array3!=null && indts==2 && array3.length == 1)
						{
							indts = arrayofTriP.length;
							arrayofStraight = array3;
							indtk = arrayofStraight.length;
						}
					}
				}
			}
			// The three-of-a-kinds win whenever some run holding a taken card fails checkCardWin.
			if(indts>2 && indtk>2)
			{
				for(int indt0 = 0;indt0<indtk;indt0++){
					if(checkExistCardInPhom(arrayofStraight[indt0],anotherCard)!=-1){
						if(!checkCardWin(arrayofStraight[indt0], anotherCard)){
							return arrayofTriP;
						}
					}
				}
				returnArray = arrayofStraight;
			}
			else if((indts>2 && anotherCard==null) || (indts >2 && indtk==0 )){
				returnArray = arrayofTriP;
			}
			else if(indts>2 && indtk>0 && anotherCard!=null && anotherCard.length>0)//TH bộ trên và sảnh đều có 1 lá giữa nhau
			{
				boolean flag0 = true;
				for(int indt0 = 0;indt0<anotherCard.length;indt0++){
					if(!isArrayConstain(arrayofTriP, anotherCard[indt0])){
						flag0 = false;
					}
				}
				// Every taken card already sits in a triple, so the triples are kept.
				if(flag0){//nếu đẩy độc bộ trên
					returnArray = arrayofTriP;
				}
				else
				{
					int[] dupArray0 = null;
					int[][] dupArray1 = null;
					//kiem tra 1 trong 3 co qua bai vua duoc danh len khong neu co thi gan lai bo cuu
					for(int indt0 = 0;indt0<arrayofTriP.length;indt0++)
					{
						int dupCard = duplicateCard(arrayofTriP[indt0],arrayofStraight[0]);
						if(dupCard!=-1){
							dupArray1 = setinfoArray(dupArray1, arrayofTriP[indt0]);
						}
						else{
							dupArray0 = arrayofTriP[indt0];
						}
					}
					// dupArray1 is non-null here only if some triple shares a card with the first
					// run.
					if(dupArray1==null){
						returnArray = setinfoArray(arrayofTriP, arrayofStraight[0]);
					}
					else if(dupArray1.length>2){
						returnArray = arrayofTriP;
					}
					else{
						returnArray = selectPhomTrip(dupArray1, arrayofStraight[0], anotherCard);
						returnArray = setinfoArray(returnArray, dupArray0);
					}
				}
			}
			else if(indts< 2 && indtk>2)
			{
				returnArray = arrayofStraight;
			}
			else if(indtk<=2 && (indts!=0 || indtk<=0))
			{
				// The side with more groups leads. An exception from selectPhomTrip leaves the
				// result null.
				if(indtk>indts)//tra ve do huon trong tay nhieu hon
					returnArray = selectPhomStraight(arrayofStraight,arrayofTriP[0], anotherCard);
				else if(indtk<indts)
					try{
						returnArray = selectPhomTrip(arrayofTriP,arrayofStraight[0], anotherCard);
					}catch (Exception e) {
					}
				else
					returnArray = selectEqua(arrayofTriP,arrayofStraight,anotherCard,false);
				// Clears the scores that the select calls may have left.
				scoreTrip = 0;
				scoreStraight = 0;
			}
			else
				returnArray = arrayofStraight;
		}
			return returnArray;
	}
	/**
	 * lấy phom3, thứ tự các phom trả về bị đảo ngược
	 * @param array0 mảng bài
	 * @param anotherCard mảng bài của người khác
	 * @return
	 */
	static public int[][] getPhom3Minh(int[] array0,int[] anotherCard){
		int[][] returnArray = null;
		int[][] arrayofTriP = getTriple(array0);   //mang bo 3
		int[][] arrayofStraight = getStraight(array0); // tra ve mang sanh

		if(arrayofTriP==null && arrayofStraight == null)
		{
			returnArray = null;
		}else if(arrayofTriP==null && arrayofStraight != null)
		{//sanh
			returnArray = arrayofStraight;
		}
		else if(arrayofTriP !=null  && arrayofStraight == null)
		{//tra ve trip
			returnArray =  arrayofTriP ;
		}
		else
		{
			int indts = arrayofTriP==null ? 0: arrayofTriP.length;//số bộ 3
			int indtk = arrayofStraight==null ? 0: arrayofStraight.length;// số sảnh
			//neu khong con bat ky khat ngang nao
			if(indts>=1 && indtk==1){
				int[] cardsl = getCardInfo(arrayofStraight[0][0]);
				int[] cardnsl = arrayofTriP[0];
				int rank = -1;
				for(int indt0 = 0;indt0<cardnsl.length;indt0++)
				{
					int[] cardsa = getCardInfo(cardnsl[indt0]); 
					if(cardsa[0]==cardsl[0]){
						rank = cardsa[1];
						break;
					}
				}
				if(rank!=-1){
					if(arrayofTriP[0].length<4 && checkExistCardInPhom(arrayofTriP[0] ,anotherCard)!=-1){
						int[][] array3  = getStraight(subTwoArray(array0, arrayofTriP[0]));
						if(array3!=null && array3.length==2){
							arrayofStraight = array3;
							indtk = arrayofStraight.length;
							indts = arrayofTriP.length;
						}
						if(array3!=null && indts==2 && array3.length == 1)
						{
							indts = arrayofTriP.length;
							arrayofStraight = array3;
							indtk = arrayofStraight.length;
						}
					}
				}
			}
			if(indts>2 && indtk>2)
			{
				for(int indt0 = 0;indt0<indtk;indt0++){
					if(checkExistCardInPhom(arrayofStraight[indt0],anotherCard)!=-1){
						if(!checkCardWin(arrayofStraight[indt0], anotherCard)){
							return arrayofTriP;
						}
					}
				}
				returnArray = arrayofStraight;
			}
			else if(indts>2 && indtk<2){
				returnArray = arrayofTriP;
			}
			else if(indtk<=2 && (indts!=0 || indtk<=0))
			{
				if(indts<=2 && (indtk!=0 || indts<=0)){
					if(indtk>indts)//tra ve do huon trong tay nhieu hon
						returnArray = selectPhomStraight(arrayofStraight,arrayofTriP[0], anotherCard);
					else if(indtk<indts)
						try{
							returnArray = selectPhomTrip(arrayofTriP,arrayofStraight[0], anotherCard);
						}catch (Exception e) {
							e.printStackTrace();
							returnArray = null;
						}
					else
						returnArray = selectEqua(arrayofTriP,arrayofStraight,anotherCard,false);
					scoreTrip = 0;
					scoreStraight = 0;
					if(returnArray!=null)
					{
						int[][] array00 = new int[returnArray.length][];
						int ind0 = 0;
						for(int ind = returnArray.length-1;ind>=0;ind--)
						{//doi vi tri phom
							array00[ind0] = returnArray[ind];
							ind0++;
						}
						return array00;
					}
				}else{
					returnArray = arrayofTriP;
				}
			}
			else
				returnArray = arrayofStraight;
		}
		
			return returnArray;
			
	}
	/**
	 * tìm muốt một phom hợp lệ của bài danh ra nếu không tìm dc trả về null 
	 * @param array0 mảng arrayList1
	 * @param anotherCard mảng mảng arrayList2
	 * @return nếu không tìm dc trả về null 
	 */
	static public int[][] getPhomHa(int[] array0,int[] anotherCard){
		int[] arrayPanel = null;
		int[] arrayMem = null;
		if(!isTrip(getArraybyIndex(array0, 0, 3)))
		{
			if(isStraight(getArraybyIndex(array0, 0, 3)))//la huon
			{
				if(isTrip(getArraybyIndex(array0, 3, 3)))//31 cuoi la tam
				{
					if(!isTrip(getArraybyIndex(array0, 3, 4)))
					{
						arrayPanel = getArraybyIndex(array0, 0, 3);
						arrayMem = getArraybyIndex(array0, 3, 3);
					}
					else
					{
						if(isStraight(getArraybyIndex(array0, 0, 4)))
						{
							if(anotherCard!=null)
							{
								if(anotherCard.length==2)
								{
									// Two taken cards of the same rank take the longer first run.
									// Otherwise the first three stay together and the triple gets
									// the fourth card.
									if(anotherCard[0]%13==anotherCard[1]%13)//doc doc
									{
										arrayPanel = getArraybyIndex(array0, 0, 4);
										arrayMem = getArraybyIndex(array0, 4, 3);
									}
									else
									{//ngang ngang
										arrayPanel = getArraybyIndex(array0, 0, 3);
										arrayMem = getArraybyIndex(array0, 3, 4);
									}
								}
								else
								{//so sanh xem quan la neu la thi ngang neu khong thi dọc
									arrayPanel = getArraybyIndex(array0, 0, 3);
									arrayMem = getArraybyIndex(array0, 3, 4);
								}
							}
							else
							{
								arrayPanel = getArraybyIndex(array0, 0, 3);
								arrayMem = getArraybyIndex(array0, 3, 4);
							}
						}
					}
				}else{//lá đầu là sảnh
					if(!isStraight(getArraybyIndex(array0, 0, 4)))//not 4 la sanh
					{
						//neu la bo ba set cho cac bo
						arrayPanel = getArraybyIndex(array0, 0, 3);
						if(isStraight(getArraybyIndex(array0, 3, 3)))//neu 3 le sau la sanh
						{
							arrayMem = getArraybyIndex(array0, 3, 3);
						}
					}else
					{
						if(!isTrip(getArraybyIndex(array0, 4, 3)))//not 3 le sau
						{
							if(isStraight(getArraybyIndex(array0, 0, 5)))// la 5 le trong tay
							{
								if(isTrip(getArraybyIndex(array0, 5, 3)))
								{
									arrayPanel = getArraybyIndex(array0, 5, 3);
									arrayMem = getArraybyIndex(array0, 0, 5);
								}else{
									if(isStraight(getArraybyIndex(array0, 0, 6)))//6 la trong tay
									{
										if(isStraight(getArraybyIndex(array0, 0, 7)))//7 la
										{
											if(isStraight(getArraybyIndex(array0, 0, 8)))
											{
												arrayPanel = getArraybyIndex(array0, 0, 8);
												arrayMem = null;
											}else
											{
												arrayPanel = getArraybyIndex(array0, 0, 7);
												arrayMem = null;
											}
										}
										else
										{
											arrayPanel = getArraybyIndex(array0, 0, 6);
											arrayMem = null;
										}
									}else{
										arrayPanel = getArraybyIndex(array0, 0, 5);
										if(isStraight(getArraybyIndex(array0, 5, 3)))
										{
											arrayMem  = getArraybyIndex(array0, 5, 3);
										}
									}
								}
							}
							else{
								arrayPanel = getArraybyIndex(array0, 0, 4);
								if(isStraight(getArraybyIndex(array0, 4, 3)))
								{
									if(isStraight(getArraybyIndex(array0, 4, 4)))
									{
										arrayMem = getArraybyIndex(array0, 4, 4);
									}
									else
										arrayMem = getArraybyIndex(array0, 4, 3);
								}
							}
						}//3 cuoi la tam
						else{
							if(!isTrip(getArraybyIndex(array0, 4, 4)))
							{
								arrayPanel = getArraybyIndex(array0, 0, 4);
								arrayMem = getArraybyIndex(array0, 4, 3);
							}
							else
							{
								if(isStraight(getArraybyIndex(array0, 0, 5)))
								{
									if(anotherCard!=null)
									{
										if(anotherCard.length==2)
										{
											if(anotherCard[0]%13==anotherCard[1]%13)//doc doc
											{
												arrayPanel = getArraybyIndex(array0, 0, 5);
												arrayMem = getArraybyIndex(array0, 5, 3);
											}
											else
											{
												arrayPanel = getArraybyIndex(array0, 0, 4);
												arrayMem = getArraybyIndex(array0, 4, 4);
											}
										}
										else
										{
											arrayPanel = getArraybyIndex(array0, 0, 4);
											arrayMem = getArraybyIndex(array0, 4, 4);
										}
									}
									else
									{
										arrayPanel = getArraybyIndex(array0, 0, 4);
										arrayMem = getArraybyIndex(array0, 4, 4);
									}
								}
							}
						}
					}		
				}
			}
			
		}else//lá đầu là bộ
		{
			if(isStraight(getArraybyIndex(array0, 3, 3)))//lá 4 5 6 là sảnh
			{
				if(isStraight(getArraybyIndex(array0, 3, 4)))//7 lá tiếp là sảnh
				{
					if(isTrip(getArraybyIndex(array0, 0, 4)))//03 03 03 là bộ 3
					{
						if(anotherCard!=null)
						{
							if(anotherCard.length==2)
							{
								if(anotherCard[0]%13==anotherCard[1]%13)//doc doc
								{
									arrayPanel = getArraybyIndex(array0, 0, 3);
									if(isStraight(getArraybyIndex(array0, 3, 5)))
										arrayMem = getArraybyIndex(array0, 3, 5);
									else{
										arrayMem = getArraybyIndex(array0, 3, 4);
									}
								}
								else//ngang ngang
								{
									arrayPanel = getArraybyIndex(array0, 0, 4);
									if(isStraight(getArraybyIndex(array0, 4, 4)))
										arrayMem = getArraybyIndex(array0, 4, 4);
									else{
										arrayMem = getArraybyIndex(array0, 4, 3);
									}
								}
							}else{//ngang ngang
								arrayPanel = getArraybyIndex(array0, 0, 4);
								if(isStraight(getArraybyIndex(array0, 4, 4)))
									arrayMem = getArraybyIndex(array0, 4, 4);
								else{
									arrayMem = getArraybyIndex(array0, 4, 3);
								}
							}
						}
						else//ngang ngang
						{
							arrayPanel = getArraybyIndex(array0, 0, 4);
							if(isStraight(getArraybyIndex(array0, 4, 4)))
								arrayMem = getArraybyIndex(array0, 4, 4);
							else{
								arrayMem = getArraybyIndex(array0, 4, 3);
							}
						}
					}else//7 la sanh 666 là bộ 3
					{
						if(isStraight(getArraybyIndex(array0, 3, 5)))
						{
							arrayPanel = getArraybyIndex(array0, 0, 3);
							arrayMem = getArraybyIndex(array0, 3, 5);
						}
						else{
							arrayPanel = getArraybyIndex(array0, 0, 3);
							arrayMem = getArraybyIndex(array0, 3, 4);
						}
					}
				}//6 là sảnh lá cuối khác 
				else{
					arrayPanel = getArraybyIndex(array0, 0, 3);
					arrayMem = getArraybyIndex(array0, 3, 3);
				}
			}else//3 la dau la trip
			{
				if(isTrip(getArraybyIndex(array0, 0, 4)))
				{
					arrayPanel = getArraybyIndex(array0, 0, 4);
					if(isStraight(getArraybyIndex(array0, 4, 3)))
					{
						if(isStraight(getArraybyIndex(array0, 4, 4)))
						{
							if(isStraight(getArraybyIndex(array0, 4, 5))){
								arrayMem = getArraybyIndex(array0, 4, 5);
							}else
								arrayMem = getArraybyIndex(array0, 4, 4);
						}
						else
							arrayMem = getArraybyIndex(array0, 4, 3);
					}
				}else{
					arrayPanel = getArraybyIndex(array0, 0, 3);
					if(isTrip(getArraybyIndex(array0, 3, 3))){//tip tiep theo tao thanh 4 la
						if(isTrip(getArraybyIndex(array0, 3, 4)))
						{
							arrayMem = getArraybyIndex(array0, 3, 4);
						}else
							arrayMem = getArraybyIndex(array0, 3, 3);
					}
					else{
						if(isStraight(getArraybyIndex(array0, 3, 3)))
						{
							if(isStraight(getArraybyIndex(array0, 3, 4)))
							{
								if(isStraight(getArraybyIndex(array0, 3, 5))){
									arrayMem = getArraybyIndex(array0, 3, 5);
								}else
									arrayMem = getArraybyIndex(array0, 3, 4);
							}
							else
								arrayMem = getArraybyIndex(array0, 3, 3);
						}
					}
				}
			}
		}
		if(arrayPanel==null)
			return null;
		else if(arrayMem ==null)
		{
			int[][] arrayRet = new int[1][];
			arrayRet[0] = arrayPanel;
			return arrayRet;
		}
		else
		{
			int[][] arrayRet = new int[2][];
			arrayRet[0] = arrayPanel;
			arrayRet[1] = arrayMem;
			return arrayRet;
		}
	}
	/**
	 * Kiểm tra đã win được chưa?
	 * @param cards mảng bài
	 * @param baiDon con bài cần kiểm tra;
	 * @return false nếu k thể đi ngay, ngược lại thì return true;
	 */
	static public boolean getPhomWithPreCard(int[] cards,int[] anotherCard,int baiDon){
		int[] arrayAnother = null;
		boolean flagCheck = false;
		int[][] fireArray = getTriple(cards);
		int[][] sideArray = getStraight(cards);
		int[] restCards = insertArray(cards, baiDon);
		if(anotherCard!=null){
			// The taken cards are removed before fire and side are built.
			restCards = subTwoArray(restCards, anotherCard);
		}
		int[][] fire = getTriple(restCards);
		int[][] side = getStraight(restCards);
		int lenCrhit = anotherCard==null ? 0 : anotherCard.length;
		int lenffire = fireArray==null   ? 0 : fireArray.length;
		int lenfside = sideArray==null   ? 0 : sideArray.length;
		switch (lenCrhit) {
		case 0:
			//nguoi choi danh len truoc ko co cai bat dau
			for(int indt0 = 0;indt0<lenffire;indt0++){
				if(checkExistCardInPhom(fireArray[indt0],baiDon)!=-1){
					flagCheck = true;
					return flagCheck;
				}
			}
			for(int indt0 = 0;indt0<lenfside;indt0++){
				if(checkExistCardInPhom(sideArray[indt0],baiDon)!=-1){
					flagCheck = true;
					break;
				}
			}
			break;
		case 1:{
			int lenWhile = fire==null?0:fire.length;
			int[] fireinHand = null;
			for(int indt = 0;indt<lenWhile;indt++){
				if(checkExistCardInPhom(fire[indt], baiDon)!=-1)
					fireinHand = fire[indt];
			}
			lenWhile = side==null?0:side.length;
			int[] sideinHand = null;
			for(int indt = 0;indt<lenWhile;indt++){
				if(checkExistCardInPhom(side[indt], baiDon)!=-1)
					sideinHand = side[indt];
			}
			if(fireinHand==null && sideinHand==null){
				break;
			}
			int[] fireAnother = null;
			for(int indt = 0;indt<lenffire;indt++){
				if(checkExistCardInPhom(fireArray[indt], anotherCard)!=-1)
					fireAnother = fireArray[indt];
			}
			for(int indt = 0;indt<lenfside;indt++){
				if(checkExistCardInPhom(sideArray[indt], anotherCard)!=-1)
					arrayAnother = sideArray[indt];
			}
			if(fireAnother!=null && arrayAnother==null){
				if(fireinHand!=null && sideinHand==null){
					if(getCardInfo(fireAnother[0])[1]!=getCardInfo(fireinHand[0])[1]){
						flagCheck = true;
					}
					break;
				}
				if(sideinHand!=null && fireinHand==null){
					int[] dupCards = checkDupTripStraight(new int[][]{fireAnother}, sideinHand);
					if(dupCards==null){
						flagCheck = true;
						break;
					}
					if(isTrip(subTwoArray(fireAnother, dupCards))){
						flagCheck = true;
					}
					break;
				}
				int[] dupCards = checkDupTripStraight(new int[][]{fireAnother}, sideinHand);
				if(dupCards==null){
					flagCheck = true;
					break;
				}
				if(isTrip(subTwoArray(fireAnother, dupCards))){
					flagCheck = true;
					break;
				}
				if(getCardInfo(fireAnother[0])[1]!=getCardInfo(fireinHand[0])[1]){
					flagCheck = true;
				}
				break;
			}
			if(fireAnother==null && arrayAnother!=null){
				if(fireinHand!=null && sideinHand==null){
					int[] dupCards = checkDupStraightTrip(new int[][]{arrayAnother}, fireinHand);
					if(dupCards==null){
						flagCheck = true;
						break;
					}
					if(isStraight(subTwoArray(arrayAnother, dupCards))){
						flagCheck = true;
					}
					break;
				}
				if(sideinHand!=null && fireinHand==null){
					int[] dupCards = checkDupTripStraight(new int[][]{arrayAnother}, fireinHand);
					if(dupCards==null){
						flagCheck = true;
						break;
					}
					if(isStraight(subTwoArray(arrayAnother, dupCards))){
						flagCheck = true;
					}
					break;
				}
				int[] dupCards = checkDupTripStraight(new int[][]{fireAnother}, sideinHand);
				if(dupCards==null){
					flagCheck = true;
					break;
				}
				if(isTrip(subTwoArray(fireAnother, dupCards))){
					flagCheck = true;
					break;
				}
				if(getCardInfo(fireAnother[0])[1]!=getCardInfo(fireinHand[0])[1]){
					flagCheck = true;
				}
			}
			break;
		}
		default:
			break;
		}
		
		
		return flagCheck;
	}
	/**
	 * lấy điểm score của quân bài
	 * @param cards mảng bài cần tính điểm
	 * @return score
	 */
	static private int getScore(int[] cards){
		int score = 0;
		for(int ind = 0;ind<cards.length;ind++){
			score += getCardInfo(cards[ind])[1]+1;
		}
		return score;
	}
	/**
	 * lấy điểm score của quân bài
	 * @param cards mã bài cần tính điểm
	 * @return score
	 */
	static private int getScoreFinal(int[] cards){
		int score = 0;
		if(cards!=null){
			int sum = 0;
			for(int ind = 0;ind<cards.length;ind++){
				sum += getCardInfo(cards[ind])[1]+1;
			}
			return sum;
		}
		return score;
	}
	/** lấy 1 mảng 2 chiều có chứa dãy số 
	 * @param array2 mảng cần tìm dãy
	 * @return
	 */
	static public int[][] getStraight(int[] array2){
		scoreStraight = 0;
		int[] newArray = sortType(array2);
		int cnt = newArray==null? 0 :newArray.length;
		int type = -1;
		int[] immArray = null;
		int count = 0;
		int[][] num11 = null;
		
		for(int ind = 0;ind<cnt;ind++){
			int[] cardin = getCardInfo(newArray[ind]);
			
			if(immArray ==null){
				count++;
				type = cardin[0];
				immArray = insertAndSort(immArray, newArray[ind]);
			}else{
				// Consecutive ints within one suit are consecutive ranks, because a suit holds 13
				// values.
				if(cardin[0]==type && newArray[ind]-immArray[immArray.length-1]==1){
					immArray = insertAndSort(immArray, newArray[ind]);
					count ++;
					// The last card closes the open run.
					if(ind>=cnt-1){
						if(immArray.length>2)
							num11 = setinfoArray(num11, immArray);
						else{
							scoreStraight += getScoreFinal(immArray);
						}
						count = 0;
						immArray = null;
					}
				}else{
					type = cardin[0];
					if(immArray.length>2)
						num11 = setinfoArray(num11, immArray);
					else{
						scoreStraight += getScoreFinal(immArray);	
					}
					immArray = insertArray(null,newArray[ind]);
					// A final single card is scored here.
					if(ind>=cnt-1)
						scoreStraight += getScoreFinal(immArray);
					count = 1;
				}
			}
		}
		return num11;
	}
	/**
	 * lấy 1 mảng 2 chiều có chứa dãy số
	 * @param array2 mảng cần tìm dãy
	 * @return trả về mảng 2 chiều chứa mảng các bộ 3 nhỏ
	 */
	static public int[][]   getTriple(int[] array2){
		//array2 mảng chứa con tá đã được xếp thành full 1 tay
		//nếu có trả về trip ít nhất 3 lá
		//nếu không trả về null
		scoreTrip = 0;
		// sort works in place, so the caller's array is reordered by rank.
		int[] newArray = sort(array2);
		int cnt = newArray.length;
		int type = -1;
		int count = 0;
		int[] immArray = null;
		int[][] num11 = null;
		for(int ind = 0;ind<cnt;ind++){
			int[] cardin = getCardInfo(newArray[ind]);
			
			if(immArray ==null){
				count++;
				type = cardin[1];
				immArray = insertAndSort(immArray, newArray[ind]);
			}else{
				if(cardin[1]==type ){
					immArray = insertAndSort(immArray, newArray[ind]);
					count ++;
					if(ind>=cnt-1){
						if(count>2)
							num11 = setinfoArray(num11, immArray);
						else{
							scoreTrip += getScoreFinal(immArray);
						}
					}
				}else{
					type = cardin[1];
					if(count>2)
						num11 = setinfoArray(num11, immArray);
					else
						scoreTrip += getScoreFinal(immArray);
					immArray = insertArray(null,newArray[ind]);
					if(ind>=cnt-1)
						scoreTrip += getScoreFinal(immArray);
					count = 1;
				}
			}
		}
		return num11;
	}
	/**
	 * lấy tên thẻ bài
	 * @param card0 thẻ bài cần lấy tên
	 * @return
	 */
	static public String getth(int card0){
		return	(getCardInfo(card0)[1]+1)+"-"+ifm[getCardInfo(card0)[0]];
	}
	/**
	 * cất phần tử int mới vào mảng int cũ và sắp xếp mảng
	 * @param array0 mảng cũ
	 * @param indt phần tử mới
	 * @return
	 */
	static public int[] insertAndSort(int[] array0,int indt){
		int[] returnArray = null;
		if(array0!=null){
			Vector<String> vect = new Vector<String>();
			boolean flag0 = false;
			for(int inds = 0;inds<array0.length;inds++)
			{
				if(vect.contains(""+array0[inds]))
					continue;
				if(array0[inds]>indt && flag0==false){
					flag0 = true;
					vect.addElement(""+indt);
				}
				vect.addElement(""+array0[inds]);
			}
			if(flag0==false)
				vect.addElement(""+indt);
			returnArray = vector2Array(vect);
		}
		else{
			returnArray = new int[1];
			returnArray[0] = indt;
		}
		if(returnArray!=null){
			return trimArray(returnArray);
		}
		else
			return returnArray;
	}
	/**
	 * cất phần tử mới vào vị trí đầu cuối mảng
	 * @param array0 mảng cần thêm vào
	 * @param indt phần tử mới
	 * @return
	 */
	static public int[] insertArray(int[] array0,int indt){
		Vector<String> vect = new Vector<String>();
		int[] returnArray = null;
		if(array0!=null){
			for(int inds = 0;inds<array0.length;inds++)
			{
				vect.addElement(""+array0[inds]);
			}
			vect.addElement(""+indt);
			returnArray = vector2Array(vect);
		}
		else{
			returnArray = new int[1];
			returnArray[0] = indt;
		}
		if(returnArray!=null)
			returnArray = trimArray(returnArray);
		return returnArray;
	}
	/**
	 * cất phần tử mới vào vị trí đầu cuối mảng
	 * @param array0 mảng cần thêm vào
	 * @param indt phần tử mới
	 * @return
	 */
	static public String[] insertArray(String[] array0,String indt){
		String[] returnArray = null;
		if(array0!=null){
			int len = array0.length+1;
			returnArray = new String[len];
			for(int inds = 0;inds<len-1;inds++)
			{
				returnArray[inds] = array0[inds];
			}
			returnArray[len-1] = indt;
		}
		else{
			returnArray = new String[1];
			returnArray[0] = indt;
		}
		return returnArray;
	}
	/**
	 * tìm vị trí thuận lợi nhất để cất lá bài vào tay
	 * @param array0
	 * @param baiDon
	 * @return
	 */
	static public int[] insertCard(int[] array0,int baiDon){
		int[] value = getCardInfo(baiDon);
		int[] returnArray = null;
		if(array0!=null){
			int len = array0.length+1;
			returnArray = new int[len];
			for(int inds = 0;inds<len-1;inds++)
			{
					if(getCardInfo(array0[inds])[1]>value[1]){
						returnArray[inds] = baiDon;
						inds ++;
						for(;inds<len;inds++){
							returnArray[inds] = array0[inds-1];
						}
						return returnArray;
					}else{
						returnArray[inds] = array0[inds];
					}
			}
			returnArray[len-1] = baiDon;
		}
		else{
			returnArray = new int[1];
			returnArray[0] = baiDon;
		}
		return returnArray;
	}
	/**
	 * kiểm tra xem một phần tử int có tồn tại trong mảng 2 chiều
	 * @param array0
	 * @param indt
	 * @return
	 */
	static private boolean isArrayConstain(int[][] array0,int indt){
		boolean flagCheck = false;
		for(int ind = 0;ind<array0.length;ind++){
			if(isContain(array0[ind], indt)){
				flagCheck = true;
				break;
			}
		}
		return flagCheck;
	}
	/** Kiểm tra xem giá trị indexHand có chứa trong array0
	 * @param array0 mảng cần kiểm tra
	 * @param indexHand giá trị cần kiểm tra
	 * @return kiểm tra xem giá trị có tồn tại
	 */
	static public boolean isContain(int[] array0,int indexHand){
		boolean flagCheck = false;
		for(int ind = 0;ind<array0.length;ind++){
			if(array0[ind]==indexHand){
				flagCheck = true;
				break;
			}
		}
		return flagCheck;
	}
	/**
	 * Kiểm tra xem lá bài thứ indt có nằm khát dọc không?
	 * @param indt thứ tự của lá bài
	 * @param arrayCard mảng input
	 * @return
	 */
	static public boolean isInCaDoc(int indt,int[] arrayCard){
		boolean flagCheck = false;
		for(int ind = 0;ind<arrayCard.length;ind++){
			if(abs(ind-indt)<=2 && ind!=indt && arrayCard[ind]/13==arrayCard[indt]/13){
				if(abs(arrayCard[ind]%13 - arrayCard[indt]%13)<=2){
					flagCheck = true;
					break;
				}
			}
		}
		return flagCheck;
	}
	/** Kiểm tra xem lá bài thứ indt có nằm khát ngang không
	 * @param indt vị trí của lá bài cần kiểm tra
	 * @param arrayCard mảng chứa lá bài
	 * @return
	 */
	static public boolean isInCaNgang(int indt,int[] arrayCard){
		boolean flagCheck = false;
		for(int ind = 0;ind<arrayCard.length;ind++){
			if(abs(ind-indt)<=1 && ind!=indt ){
				if((arrayCard[indt]%13 == arrayCard[ind]%13))
				{
					flagCheck = true;
					break;
				}
			}
		}
		return flagCheck;
	}
	/**
	 * kiểm tra xem mảng có chứa bộ 3 hoặc sảnh hay không
	 * @param array2 mảng cần kt
	 * @return
	 */
	static public boolean isPhom(int[] array2){
		if(getTriple(array2)!=null || getStraight(array2)!=null)
			return true;
		else
			return false;
	}
	/**
	 * Kiểm tra mảng là sảnh hay không
	 * @param array2
	 * @return
	 */
	static public boolean isStraight(int[] array2){
		boolean flag = false;
		if(array2==null) return flag;
		if(array2.length<3) return flag;
		for(int ind = 0;ind<array2.length-1;ind++){
			int[] Cardin = getCardInfo(array2[ind]);
			int[] nextCardin = getCardInfo(array2[ind+1]);
			if(Cardin[1]>nextCardin[1] )
				return flag;
			if(abs(nextCardin[1]-Cardin[1])>1)
				return flag;
			if(Cardin[1]==nextCardin[1])
				return flag;
		}
		return true;
	}
	/**
	 * kiểm tra 1 mảng bài có là bộ 3 khát hay không
	 * @param array0 mảng đầu vào cần kt
	 * @return
	 */
	static public boolean isTrip(int[] array0){
		if(array0==null) return false;
		if(array0.length>=3){
			int[] cardinArray = getCardInfo(array0[0]);
			for(int ind =1 ;ind<array0.length;ind++){
				if(cardinArray[1]==getCardInfo(array0[ind])[1])
					continue;
				else
					return false;
			}
			return true;
		}else
			return false;
	}
	/**
	 * Hòa 2 màng bài vào thành 1
	 * @param arrayt hòa mảng này
	 * @param arrayt2 vào mảng này
	 * @return một mảng chứa 2 mảng bằng nhau mà ko trùng lặp lá bài
	 */
	static public int[] mergeArray(int[] arrayt,int[] arrayt2){
		int[] array2 = arrayt;
		if(arrayt2!=null){
			if(arrayt==null)
				array2 =  arrayt2;
			else{
				if(arrayt2!=null && arrayt!=null){
					Vector<String> vect = new Vector<String>();
					for(int ind = 0;ind<arrayt.length;ind++){
						if(!vect.contains(""+arrayt[ind])){
							vect.addElement(""+arrayt[ind]);
						}
					}
					for(int ind = 0;ind<arrayt2.length;ind++){
						if(!vect.contains(""+arrayt2[ind])){
							vect.addElement(""+arrayt2[ind]);
						}
					}
					array2 = vector2Array(vect);
				}
			}
		}
		return array2;
	}
	/**
	 * Hòa 2 màng bài vào thành 1, bỏ qua các giá trị -1
	 * @param arrayt hòa mảng này
	 * @param arrayt2 vào mảng này
	 * @return một mảng chứa 2 mảng mà ko trùng lặp lá bài
	 */
	static public int[] mergeArray2(int[] arrayt,int[] arrayt2){
		int[] array2 = arrayt;
		if(arrayt2!=null){
			if(arrayt==null)
				array2 =  arrayt2;
			else{
				if(arrayt2!=null && arrayt!=null){
					Vector<String> vect = new Vector<String>();
					for(int ind = 0;ind<arrayt.length;ind++){
						if(!vect.contains(""+arrayt[ind]) && arrayt[ind]!=-1){
							vect.addElement(""+arrayt[ind]);
						}
					}
					for(int ind = 0;ind<arrayt2.length;ind++){
						if(!vect.contains(""+arrayt2[ind]) && arrayt2[ind]!=-1){
							vect.addElement(""+arrayt2[ind]);
						}
					}
					array2 = vector2Array(vect);
				}
			}
		}
		return array2;
	}
	/**
	 * lọc bỏ đi những mảng khuơn có chung lá bài
	 * @param array2
	 * @return nếu null trả về null nếu có dữ liệu trả về dữ liệu đã lọc
	 */
	static public int[][] optimized(int[][] array2){
		if(array2!=null){
			Vector<String> vect = new Vector<String>();
			Vector<Integer> vect1 = new Vector<Integer>();
			for(int ind=0;ind<array2.length;ind++ ){
				String strArray = card2String(array2[ind]);
				if(!vect.contains(strArray)){
					vect.add(strArray);
				}else{
					vect1.add(ind);
				}
			}
			int[][] array3 = new int[array2.length-vect1.size()][];
			int index = 0;
			for(int ind=0;ind<array2.length;ind++){
				if(!vect1.contains(ind)){
					array3[index] = array2[ind];
					index ++;
				}
			}
			return array3;
		}
		return null;
	}
	/**
	 * remove vào mảng, xoá các giá trị trong mảng mới theo mảng cũ
	 * @param array0
	 * @param array2
	 * @return mảng mới không chứa giá trị trong mảng 0
	 */
	static public int[] removeCard(int[] array0,int array2){
		int[] returnArray = null;
		Vector<String> vect0 = new Vector<String>();
		vect0 = Array2Vector(array0) ;
		for(int ind=0;ind<array0.length;ind++){
			if(vect0.contains(""+array2)){
				vect0.remove(""+array2);
			}
		}
		returnArray = vector2Array(vect0);
		return returnArray;
	}
	/**
	 * xoá các phần tử trong 2 mảng int
	 * @param array0
	 * @param linkArray
	 * @return
	 */
	static public Vector<String> removePhomInCards(int[] array0,int[][] linkArray){
		Vector<String> vect0 = new Vector<String>();
		vect0 = Array2Vector(array0);
		for(int ind=0;ind<linkArray.length;ind++){
			for(int indt=0;indt<linkArray[ind].length;indt++){
				vect0.remove(""+linkArray[ind][indt]);
			}
		}
		return vect0;
	}
	/**
	 * so sánh 2 mảng cũng kiểu với nhau
	 * @param man mảng của thằng đi trước
	 * @param slave mảng của thằng đi sau
	 * @param anotherCard các card trên bàn
	 * @param type không dùng tới
	 * @return mảng khuơn an toàn nhất
	 */
	static public int[][] selectEqua(int[][] man,int[][] slave,int[] anotherCard,boolean type){
		int[][] returnArray = null;
		int semap = slave.length;
		int sema = man.length;
		int indf = -1;
		int indt = -1;
		int indf1 = -1;
		int indt1 = -1;
		int[] dupArray ;
		int[] dupArray1 ;
		if(semap == 1){
			dupArray =  checkDupStraightTrip(man, slave[0]);
			// dupArray has one entry per man row, giving the card shared with slave[0], or -1.
			if(dupArray[0]!=-1)
				returnArray = comparePhom(man[0], slave[0], dupArray[0], anotherCard, 1);
			else
				returnArray = setinfoArray(man, slave[0]);
		}else if(semap == 2){
			dupArray =  checkDupStraightTrip(man, slave[0]);//kiem tra man
			dupArray1 = checkDupStraightTrip(man, slave[1]);//kiem tra slave
			if(anotherCard!=null){
				indf = checkExistCardInPhom(man[0],anotherCard);
				indf1= checkExistCardInPhom(man[1],anotherCard);
				indt = checkExistCardInPhom(slave[0],anotherCard);
				indt1= checkExistCardInPhom(slave[1],anotherCard);
			}
			if(dupArray[0]==-1 && dupArray[1] !=-1 && dupArray1[0]!=-1&&dupArray1[1] !=-1){//sannh trip trip 
				//cả hai đều dẫn
				if(man[1].length>3){
					int[][] returnArray1 = setinfoArray(setinfoArray(null, splitArray(man[1], dupArray[1])),man[0]);
					returnArray1 = setinfoArray(returnArray1, slave[0]);
					return returnArray1;
				}else{
					int[][] returnArray1 = comparePhom(man[1], slave[0], dupArray[1], anotherCard, 1);
					int[][] returnArray2 = comparePhom(man[0], slave[1], dupArray1[0], anotherCard, 1);
					returnArray = returnArray1;
					if(isStraight(returnArray1[0])){
						for(int ind = 0 ;ind<returnArray2.length;ind++)
							if(isPhom(returnArray2[ind]))
								returnArray = setinfoArray(returnArray, returnArray2[ind]);
					}else{
						returnArray = setinfoArray(returnArray, man[0]);
					}
				}
					return returnArray;
				}
			else if(dupArray[0]!=-1 && dupArray[1] ==-1 && dupArray1[0]!=-1&&dupArray1[1] !=-1){
				if(man[0].length>3){
					int[][] returnArray1 = setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[0], dupArray[0])),man[1]),slave[0]);
					return returnArray1;
				}else{
					int[][] returnArray1 = comparePhom(man[0], slave[0], dupArray[0], anotherCard, 1);
					int[][] returnArray2 = comparePhom(man[1], slave[1], dupArray1[1], anotherCard, 1);
					returnArray = returnArray1;
					if(isStraight(returnArray1[0])){
						for(int ind = 0 ;ind<returnArray2.length;ind++)
							if(isPhom(returnArray2[ind]))
								returnArray = setinfoArray(returnArray, returnArray2[ind]);
					}else{
						returnArray = setinfoArray(returnArray, man[1]);
					}
				}
				return returnArray;
			}else if(dupArray[0]!=-1 && dupArray[1] !=-1 && dupArray1[0]==-1&&dupArray1[1]!=-1){//sannh trip trip 
				if(man[1].length>3){
					int[][] returnArray1 = setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[1], dupArray1[1])),man[0]),slave[1]);
					return returnArray1;
				}else{
					int[][] returnArray1 = comparePhom(man[1], slave[1], dupArray1[1], anotherCard, 1);
					int[][] returnArray2 = comparePhom(man[0], slave[0], dupArray[0], anotherCard, 1);
					returnArray = returnArray1;
					if(isStraight(returnArray1[0])){
						for(int ind = 0 ;ind<returnArray2.length;ind++)
							if(isPhom(returnArray2[ind]))
								returnArray = setinfoArray(returnArray, returnArray2[ind]);
					}else{
						returnArray = setinfoArray(returnArray, man[0]);
					}
				}
				return returnArray;
			}
			else if(dupArray[0]!=-1 && dupArray[1] !=-1 && dupArray1[0]!=-1&&dupArray1[1]==-1){
				if(man[0].length>3){
					int[][] returnArray1 = setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[0], dupArray1[0])),man[1]),slave[1]);
					return returnArray1;
				}else{
					int[][] returnArray1 = comparePhom(man[0], slave[1], dupArray1[0], anotherCard, 1);
					int[][] returnArray2 = comparePhom(man[1], slave[0], dupArray[1], anotherCard, 1);
					returnArray = returnArray1;
					if(isStraight(returnArray1[0])){
						for(int ind = 0 ;ind<returnArray2.length;ind++)
							if(isPhom(returnArray2[ind]))
								returnArray = setinfoArray(returnArray, returnArray2[ind]);
					}else{
						returnArray = setinfoArray(returnArray, man[1]);
					}
				}
				return returnArray;
			}
			else if(dupArray[0]!=-1 && dupArray[1] !=-1 && dupArray1[0]!=-1&&dupArray1[1] !=-1){//sannh trip trip
				int len1 = man[0].length;//số lá bài trong tổ hợp 0
				int len2 = man[1].length;
				if(len1 == 4 && len2 ==4){
					int sum1 = 0;
					int sum2 = 0;
					if(anotherCard!=null){
						for(int ind0=0;ind0<anotherCard.length;ind0++){
							if(checkExistCardInPhom(slave[0], anotherCard[ind0])!=-1)
							{
								sum1++;
							}
							if(checkExistCardInPhom(slave[1], anotherCard[ind0])!=-1){
								sum2++;
							}
						}
					}
					if(sum2==2){
						return setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1])), slave[0]);
					}
					if(sum1==2){
						return setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[0], dupArray1[0])), splitArray(man[1], dupArray1[1])), slave[1]);
					}
					if(sum2>=sum1){
						return setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[0], dupArray1[0])), splitArray(man[1], dupArray1[1])), slave[1]);
					}
					return setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1])), slave[0]);
				}
				if(indf == -1 && indf1==-1){//ban dau hoac ca hai slave deu khong di duoc
					len1 = man[0].length;//số lá bài trong tổ hợp 0
					len2 = man[1].length;
					if(len1 <4 && len2<4){
						if(slave[0].length<=3 && slave[1].length<=3){
							return slave;
						}
						int[][] array1 = comparePhom(man[0], slave[0], dupArray[0], anotherCard, 1);
						int[][] array2 = comparePhom(man[1], slave[1], dupArray1[1], anotherCard, 1);
						int[] Ahigh ;
						if(array1!=null && array1.length==2 )//thang sach bai
						{
							Ahigh = subTwoArray(slave[1], dupArray1);
							if(isStraight(Ahigh))
								return setinfoArray(array1, Ahigh);
							int score0 = getScore(man[0]) + getScore(man[1]);
							int score1 = getScore(slave[0]) + getScore(slave[1]);
							return score0 <= score1 ? slave : man;
						}
						if(array2!=null && array2.length==2 ){
							Ahigh = subTwoArray(slave[0], dupArray);
							if(isStraight(Ahigh))
								return setinfoArray(array2, Ahigh);
							int score0 = getScore(man[0]) + getScore(man[1]);
							int score1 = getScore(slave[0]) + getScore(slave[1]);
							return score0 <= score1 ? slave : man;
						}
						return slave;
					}
					if(len1==3 && len2==4){
						int[][] array1 = getStraight(splitArray(slave[0], dupArray[1]));
						if(array1!=null){
							return setinfoArray(setinfoArray(array1,slave[1]), splitArray(man[1], dupArray1[1]));
						}
						array1 = getStraight(splitArray(slave[1], dupArray1[1]));
						if(array1 !=null){
							return setinfoArray(setinfoArray(array1,slave[0]), splitArray(man[1], dupArray[1]));
						}
						return slave;
					}
					if(len1 == 4 && len2 ==3)
					{
						int[][] array1 = getStraight(splitArray(slave[0], dupArray[0]));
						if(array1!=null){
							return setinfoArray(setinfoArray(array1,slave[1]), splitArray(man[0], dupArray1[0]));
						}
						array1 = getStraight(splitArray(slave[1], dupArray1[0]));
						if(array1 !=null){
							return setinfoArray(setinfoArray(array1,slave[0]), splitArray(man[0], dupArray[0]));
						}
						return slave;
					}
				}
				if(indf !=-1 && indf1 ==-1){//pannel không di dc, nhiều hơn 1 phim thì trả về trip
					if(man[0].length ==4)
					{
						if(checkExistCardInPhom(anotherCard,dupArray[0])==-1 && getNumCardwin(man[0], anotherCard)<2)
						{
							return setinfoArray(comparePhom(man[0], slave[0], dupArray[0], anotherCard, 0), splitArray(slave[1], dupArray1[0]));
						}
						return man;
					}
					return slave;
				}
				if(indf ==-1 && indf1 !=-1){
					if(man[1].length ==4){
						if(checkExistCardInPhom(anotherCard,dupArray1[0])==-1 && getNumCardwin(man[1], anotherCard)<2)
						{
							return setinfoArray(comparePhom(man[1], slave[1], dupArray1[1], anotherCard, 0), splitArray(slave[0], dupArray[1]));
						}
						return man;
					}	
					return slave;
				}
				if(indt==-1 && indt1==-1){
					return man;
				}
				if(indf !=-1 && indf1 !=-1 && indt !=-1 && indt1 == -1){
					int[] array1 = subTwoArray(slave[0], dupArray);
					if(isStraight(array1))
						return setinfoArray(man, array1);
					array1 = subTwoArray(slave[1], dupArray1);
					if(isStraight(array1))
						return setinfoArray(man, array1);
					return man;
				}
				if(indf !=-1 && indf1 !=-1 && indt ==-1 && indt1 != -1){
					int[] array1 = subTwoArray(slave[0], dupArray);
					if(isStraight(array1))
						return setinfoArray(man, array1);
					array1 = subTwoArray(slave[1], dupArray1);
					if(isStraight(array1))
						return setinfoArray(man, array1);
					return man;
				}
				if((indf ==-1 && indf1 !=-1 && indt !=-1 && indt1 != -1) || (indf !=-1 && indf1 ==-1 && indt !=-1 && indt1 != -1)){
					return slave;
				}
				if(indf!=-1 &&indf1 !=-1 && indt!=-1&&indt1!=-1)
				{//cả hai đều dẫn
					int[] array1 = subTwoArray(slave[0], dupArray);
					int[] array2 = subTwoArray(slave[1], dupArray1);
					if(isStraight(array1)){
						return setinfoArray(man, array1);
					}
					if(isStraight(array2)){
						return setinfoArray(man, array2);
					}
					if(man[0].length !=4 && man[1].length !=4){
						array1 = splitArray(slave[0], dupArray[0]);
						array2 = splitArray(slave[1], dupArray1[0]);
						if(isStraight(array1)&&isStraight(array2))
							return setinfoArray(setinfoArray(setinfoArray(null, array1),array2),man[0]);
						array1 = splitArray(slave[0], dupArray[1]);
						array2 = splitArray(slave[1], dupArray1[1]);
						if(isStraight(array1)&&isStraight(array2))
							return setinfoArray(setinfoArray(setinfoArray(null, array1), array2),man[1]);
					}
				}
				// Falls back on the shared scores from the last getTriple and getStraight calls,
				// which the comparePhom calls above may have changed.
				if(scoreTrip<=scoreStraight)
					returnArray = man;
				else
					returnArray = slave;
			}
			else if(dupArray[0]!=-1 && dupArray[1]!=-1 && dupArray1[0]==-1&& dupArray1[1]==-1){//trip trip
				returnArray = setinfoArray(man, slave[1]);
				
			}
			else if(dupArray[0]==-1 && dupArray[1]==-1 && dupArray1[0]!=-1&& dupArray1[1]!=-1){//trip trip
				returnArray = setinfoArray(man, slave[0]);
				
			}
			else if(dupArray[0]!=-1 && dupArray[1]==-1 && dupArray1[0]==-1&& dupArray1[1]!=-1){
				returnArray = comparePhom(man[0], slave[0], dupArray[0], anotherCard, 0);
				int[][] returnArray1 = comparePhom(man[1], slave[1], dupArray1[1], anotherCard, 0);
				if(returnArray!=null && returnArray1!=null){
					if(returnArray1!=null){
						for(int ind = 0 ;ind<returnArray1.length;ind++)
							returnArray = setinfoArray(returnArray, returnArray1[ind]);
					}
				}else
					returnArray = null;
					return returnArray;
			}
			else if(dupArray[0]==-1 && dupArray[1]!=-1 && dupArray1[0]!=-1&& dupArray1[1]==-1){
				returnArray = comparePhom(man[1], slave[0], dupArray[1], anotherCard, 0);
				int[][] returnArray1 = comparePhom(man[0], slave[1], dupArray1[0], anotherCard, 0);
				if(returnArray!=null && returnArray1!=null){
					if(returnArray1!=null){
						for(int ind = 0 ;ind<returnArray1.length;ind++)
							returnArray = setinfoArray(returnArray, returnArray1[ind]);
					}
				}else{
					returnArray = null;
					return returnArray;
					}
				return returnArray;
			}
			else if(dupArray[0]!=-1 && dupArray[1]==-1 && dupArray1[0]!=-1&& dupArray1[1]==-1){//sanh sanh ngang
				returnArray  = setinfoArray(slave, man[1]);
			}
			else if(dupArray[0]==-1 && dupArray[1]!=-1 && dupArray1[0]==-1&& dupArray1[1]!=-1){//sanh sanh doc
				returnArray  = setinfoArray(slave, man[0]);
			}
		}
		return returnArray;
	}
	/**
	 * hàm chọn phom huon trong chon thang nao là tối ưu
	 * @param man mảng sảnh
	 * @param slave mảng bộ ba
	 * @param anotherCard mảng ở màn hình
	 * @return
	 */
	static public int[][] selectPhomStraight(int[][] man,int[] slave,int[] anotherCard){
		int[][] returnArray = null;
		int[] dupArray = checkDupTripStraight(man, slave);
		int indf = -1;
		int indt = -1;
		int indf1= -1;
		int indt1= -1;
		int indf2 = -1;
		if(anotherCard!=null){
			indf = checkExistCardInPhom(slave,anotherCard);
			indt = checkExistCardInPhom(anotherCard,dupArray[0]);
			indf1= checkExistCardInPhom(anotherCard,dupArray[1]);
			indf2= checkExistCardInPhom(man[0],anotherCard);
			indt1= checkExistCardInPhom(man[1],anotherCard);
		}
		if(dupArray[0]==-1 && dupArray[1]==-1)
			//day full n khat khong di duoc
			returnArray = setinfoArray(man, slave);
		else if(dupArray[0] !=-1 && dupArray[1]!=-1){
			if(slave.length==3){//neu copy ra khat la bo
				if(indf==-1){//neu bo khong nam trong slave
					int[] dup0 = splitArray(man[0],dupArray[0]);//neu khat chu nhau thi tach bo ra khoi khat
					int[] dup1 = splitArray(man[1],dupArray[1]);
					if(indf2 !=-1&&indt1 !=-1){
						if(isPhom(dup0)){
							return setinfoArray(comparePhom(slave, man[1], dupArray[1], anotherCard, 1), dup0);
						}
						if(isPhom(dup1)){
							man = setinfoArray(comparePhom(slave, man[0], dupArray[0], anotherCard, 1), dup1);
						}
						return man;
					}
					if(indf2 !=-1 && indt1 ==-1 && isPhom(dup0)){
						return setinfoArray(comparePhom(slave, man[1], dupArray[1], anotherCard, 1), dup0);
					}
					if(indf2 ==-1 && indt1 !=-1 && isPhom(dup1)){
						return setinfoArray(comparePhom(slave, man[0], dupArray[0], anotherCard, 1), dup1);
					}
					if(indf2 ==-1 && indt1 ==-1){
						if(isPhom(dup0)&&isPhom(dup1)){
							return setinfoArray(setinfoArray(setinfoArray(null, dup0), dup1), slave);
						}
						if(isPhom(dup0)){
							return setinfoArray(comparePhom(slave, man[1], dupArray[1], anotherCard, 1), dup0);
						}
						if(isPhom(dup1)){
							return setinfoArray(comparePhom(slave, man[0], dupArray[0], anotherCard, 1), dup1);
						}
					}
					return man;
				}else{//trip nam trong bai
					int[] dup0 = splitArray(man[0],dupArray[0]);
					int[] dup1 = splitArray(man[1],dupArray[1]);
					int[][] straightdup0 = getStraight(dup0);
					int[][] straightdup1 = getStraight(dup1);
					if(indf2 == -1 && indt1 ==-1){
						if(straightdup1!=null){
							for(int ind = 0 ;ind<straightdup1.length;ind++)
								straightdup0 = setinfoArray(straightdup0, straightdup1[ind]);
						}
						return setinfoArray(straightdup0, slave);
					}
					if(indf2!=-1&&indt1!=-1){
						if(indt!=-1&&indf1!=-1){
							return man;
						}
						if(indt!=-1&&indf1==-1){
							if(straightdup0!=null && straightdup1!=null){
								man = setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
							}
							return man;
						}
						if(indt==-1&&indf1!=-1){
							if(straightdup0!=null && straightdup1!=null){
								man = setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
							}
							return man;
						}
						if(indt==-1&&indf1==-1){
							if(straightdup0!=null && straightdup1!=null){
								man = setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
							}
							return man;
						}
					}
					if(indf2!=-1&&indt1==-1){//quan trong tay
						if(indt!=-1){
							if(straightdup0!=null && straightdup1!=null){
								return setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
							}
							if(straightdup0!=null && straightdup1==null){
								man = setinfoArray(setinfoArray(null, slave),straightdup0[0]);
							}
							return man;
						}
						if(straightdup0!=null && straightdup1!=null){
							return setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
						}
						if(straightdup0!=null && straightdup1==null){
							return setinfoArray(setinfoArray(null, slave),straightdup0[0]);
						}
						return comparePhom(slave, man[0], dupArray[0], anotherCard, 1);
					}
					if(indf2==-1&&indt1!=-1){
						if(indf1!=-1){
							if(straightdup1!=null && straightdup0!=null){
								return setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
							}
							if(straightdup1!=null && straightdup0==null){
								man = setinfoArray(setinfoArray(null, slave),straightdup1[0]);
							}
							return man;
						}
						if(straightdup1!=null && straightdup0!=null){
							return setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
						}
						if(straightdup1!=null && straightdup0==null){
							return setinfoArray(setinfoArray(null, slave),straightdup1[0]);
						}
						return comparePhom(slave, man[1], dupArray[1], anotherCard, 1);
					}
				}
				
			}else//sanh sanh
			{
				int[] dup0 = splitArray(man[0],dupArray[0]);//phan tich sanh 1
				int[] dup1 = splitArray(man[1],dupArray[1]);//phan tich sanh 2
				
				int[][] straightdup0 = getStraight(dup0);
				int[][] straightdup1 = getStraight(dup1);
				if(indf2==-1 && indt1==-1){//khong le nao win
					if(straightdup0 !=null&&straightdup1==null)
						return setinfoArray(setinfoArray(setinfoArray(null, straightdup0[0]),man[1]),splitArray(slave, dupArray[1]));
					if(straightdup0==null&&straightdup1!=null)
						return setinfoArray(setinfoArray(setinfoArray(null, straightdup1[0]),man[0]),splitArray(slave, dupArray[0]));
					if(straightdup0==null&&straightdup1==null)
						return setinfoArray(setinfoArray(null, man[1]),splitArray(slave, dupArray[1]));
					if(straightdup0!=null&&straightdup1!=null)
						return setinfoArray(setinfoArray(setinfoArray(null, straightdup1[0]),straightdup0[0]),slave);
				}
				if(indf2!=-1&&indt1!=-1){
					if(indt!=-1||indf1!=-1){//slave co quan win
						if(straightdup0!=null&&straightdup1==null){
							int[][] array11 = null;
							for(int ind = 0;ind<straightdup0.length;ind++)
								array11 = setinfoArray(array11, straightdup0[ind]);
							return setinfoArray(setinfoArray(array11, splitArray(slave, dupArray[1])),man[1]);
						}
						if(straightdup0==null&&straightdup1!=null){
							for(int ind = 0;ind<straightdup1.length;ind++)
								returnArray = setinfoArray(returnArray, straightdup1[ind]);
							return setinfoArray(setinfoArray(returnArray, splitArray(slave, dupArray[0])),man[0]);
						}
						return man;
					}
					if(indt==-1&&indf1==-1){
						return comparePhom(slave, man[0], dupArray[0], anotherCard, 1);
					}
				}
				if(indf2!=-1&&indt1==-1){
					if(indt!=-1){
						if(straightdup0!=null){
							if(straightdup1!=null)
								return setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
							return setinfoArray(setinfoArray(setinfoArray(null, splitArray(slave, dupArray[1])),man[1]),straightdup0[0]);
						}
						if(straightdup1!=null)
							return setinfoArray(setinfoArray(setinfoArray(null, splitArray(slave, dupArray[0])),man[0]),straightdup1[0]);
						return setinfoArray(comparePhom(splitArray(slave, dupArray[0]), man[1], dupArray[1], anotherCard, 1), man[0]);
					}
					return setinfoArray(straightdup1!=null
							? setinfoArray(setinfoArray(null, splitArray(slave, dupArray[0])),straightdup1[0])
							: comparePhom(splitArray(slave, dupArray[0]), man[1], dupArray[1], anotherCard, 1), man[0]);
				}
				if(indf2==-1&&indt1!=-1){
					if(indf1!=-1){
						if(straightdup1!=null){
							if(straightdup0!=null)
								return setinfoArray(setinfoArray(setinfoArray(null, slave),straightdup0[0]),straightdup1[0]);
							return setinfoArray(setinfoArray(setinfoArray(null, splitArray(slave, dupArray[0])),man[0]),straightdup1[0]);
						}
						if(straightdup0!=null)
							return setinfoArray(setinfoArray(setinfoArray(null, splitArray(slave, dupArray[1])),man[1]),straightdup0[0]);
						return setinfoArray(comparePhom(splitArray(slave, dupArray[1]), man[0], dupArray[0], anotherCard, 1), man[1]);
					}
					return setinfoArray(straightdup0!=null
							? setinfoArray(setinfoArray(null, splitArray(slave, dupArray[1])),straightdup0[0])
							: comparePhom(splitArray(slave, dupArray[1]), man[0], dupArray[0], anotherCard, 1), man[1]);
				}
			}
			
		}
		else if(dupArray[0] !=-1){
			//nếu 1 trip bị duplicate với 1 cái
			int[] another1 = splitArray(man[0], dupArray[0]);
			if(indf!=-1){
				if(slave.length ==3 ){
					if(isPhom(another1)){
						int[][] Atotal = setinfoArray(null, getStraight(another1)[0]);
						Atotal = setinfoArray(Atotal, slave);
						returnArray = setinfoArray(Atotal,  man[1]);
					}//khat quan cuoi
					else{
						returnArray = setinfoArray(setinfoArray(null, slave), man[1]);
					}
				}else if(slave.length ==4){
					int[][] array5 = setinfoArray(null, splitArray(slave, dupArray[0]));
					array5 = setinfoArray(array5, man[0]);
					array5 = setinfoArray(array5, man[1]);
					returnArray = array5;
				}
			}
			else{
				if(man[0].length ==5){
					int[][] array6 = getStraight(another1);
					if(array6!=null){
						returnArray = setinfoArray(setinfoArray(setinfoArray(null,slave), man[1]), array6[0]);
					}
				}
				else{
					//khong day duoc xuong
					returnArray = comparePhom(slave, man[0], dupArray[0], anotherCard, 1);
					returnArray = setinfoArray(returnArray, man[1]);
				}
				
			}
		}
		else if(dupArray[1] !=-1){
			int[] another0 = splitArray(man[1], dupArray[1]);
			if(indf!=-1){
				if(slave.length ==3){
					if(isPhom(another0)){
						int[][] array6 = setinfoArray(null, getStraight(another0)[0]);
						array6 = setinfoArray(array6, slave);
						returnArray = setinfoArray(array6,  man[0]);
					}else{
						returnArray = setinfoArray(setinfoArray(null, slave), man[0]);
					}
				}//them 1 quan
				else if(slave.length ==4){
					int[][] array5 = setinfoArray(null, splitArray(slave, dupArray[1]));
					array5 = setinfoArray(array5, man[0]);
					array5 = setinfoArray(array5, man[1]);
					returnArray = array5;
				}
			}
			else{
				if(man[1].length ==5){
					int[][] array6 = getStraight(another0);
					if(array6!=null){
						returnArray = setinfoArray(setinfoArray(setinfoArray(null,slave), man[0]), array6[0]);
						
					}
				}
				else{
					//khong day duoc xuong
					returnArray = setinfoArray(comparePhom(slave, man[1], dupArray[1], anotherCard, 1), man[0]);
				}
			}
		}
		return returnArray;
	}
	/**
	 * hàm chọn phom bộ trip trong và huon lẻ trong tay
	 * @param man mảng bộ 3
	 * @param slave mảng sảnh trong tay
	 * @param anotherCard mảng của người khác trên màng hình
	 * @return
	 */
	static public int[][] selectPhomTrip(int[][] man,int[] slave,int[] anotherCard){
		int[][] returnArray = null;
		if(man == null){
			return setinfoArray(null, slave);
		}
		if(slave==null){
			return man;
		}
		int[] dupArray = checkDupStraightTrip(man, slave);
		int indf = -1;
		int indt = -1;
		int indf0= -1;
		int indf1= -1;
		int indt02= -1;
		if(anotherCard!=null){
			indf = checkExistCardInPhom(anotherCard,dupArray[0]);
			indt = checkExistCardInPhom(anotherCard,dupArray[1]);
			indf0= checkExistCardInPhom(slave,anotherCard);
			indf1= checkExistCardInPhom(man[0],anotherCard);
			indt02= checkExistCardInPhom(man[1],anotherCard);
		}
		int info_0 = getCardInfo(man[1][0])[1];
		int info_1 = getCardInfo(slave[slave.length-1])[1];
		int tlen0  = man[0].length;
		int tlen1  = man[1].length;
		if(indf0==-1){//huon chua qua bai
			if(dupArray[0]!=-1 && dupArray[1]!=-1){
				if(indf1==-1 && indt02==-1){
					int[] another0 = subTwoArray(slave, dupArray);
					if(man[0].length==4 && man[1].length==4){
						return setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1])), slave);
					}
					if(man[0].length==3 && man[1].length==4){
						int[][] array5 = comparePhom(man[0], slave, dupArray[0], anotherCard, 0);
						if(array5.length==1 && isTrip(array5[0])) return man;
						return setinfoArray(array5, splitArray(man[1], dupArray[1]));
					}
					if(man[0].length==4 && man[1].length==3){
						int[][] array5 = comparePhom(man[1], slave, dupArray[1], anotherCard, 0);
						if(array5.length==1 && isTrip(array5[0])) return man;
						return setinfoArray(array5, splitArray(man[0], dupArray[0]));
					}
					if(isPhom(another0)){
						man = setinfoArray(man, another0);
					}
					return man;
				}
				if(indf1!=-1 && indt02!=-1){
					if(tlen0==3 && tlen1==3) return man;
					if(tlen0==4 && tlen1==4){
						return setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1]));
					}
					if(tlen0==3 && tlen1==4){
						return setinfoArray(comparePhom(man[1], splitArray(slave, dupArray[0]), dupArray[1], anotherCard, 1), man[0]);
					}
					if(tlen0==4 && tlen1==3){
						return setinfoArray(comparePhom(man[0], splitArray(slave, dupArray[1]), dupArray[0], anotherCard, 1), man[1]);
					}
					return setinfoArray(setinfoArray(getStraight(splitArray(splitArray(slave, dupArray[0]), dupArray[1])), man[0]), man[1]);
				}
				if(indf1!=-1 && indt02==-1){
					if(tlen0==3 && tlen1==4){
						return setinfoArray(comparePhom(man[1], splitArray(slave, dupArray[0]), dupArray[1], anotherCard, 1), man[0]);
					}
					if(tlen0==4 && tlen1==4){
						return setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1]));
					}
					if(tlen0==3 && tlen1==3) return man;
					if(tlen0==4 && tlen1==3){
						return setinfoArray(comparePhom(man[1], slave, dupArray[1], anotherCard, 1), splitArray(man[0], dupArray[0]));
					}
				}
				if(indf1==-1 && indt02!=-1){
					if(tlen1==3 && tlen0==4){
						return setinfoArray(comparePhom(man[0], splitArray(slave, dupArray[1]), dupArray[0], anotherCard, 1), man[1]);
					}
					if(tlen1==4 && tlen0==4){
						return setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[1], dupArray[1])), splitArray(man[0], dupArray[0]));
					}
					if(tlen1==3 && tlen0==3){
						int[][] array5 = comparePhom(man[0], splitArray(slave, dupArray[1]), dupArray[0], anotherCard, 0);
						return !isTrip(array5[0]) ? setinfoArray(array5, splitArray(man[1], dupArray[1]))
								: setinfoArray(array5, man[1]);
					}
					if(tlen1==4 && tlen0==3){
						int[][] array5 = comparePhom(man[0], slave, dupArray[0], anotherCard, 0);
						if(array5.length>1){
							return setinfoArray(array5, splitArray(man[1], dupArray[1]));
						}
						if(!checkStraight(array5[0])){
							return setinfoArray(array5, man[1]);
						}
						return setinfoArray(array5, splitArray(man[1], dupArray[1]));
					}
				}
				if(info_0>=info_1){
					returnArray = setinfoArray(comparePhom(man[0], splitArray(slave, dupArray[1]), dupArray[0], anotherCard, 1), man[1]);
				}else{
					returnArray = setinfoArray(comparePhom(man[1], splitArray(slave, dupArray[0]), dupArray[1], anotherCard, 1), man[0]);
				}
			}else{
				if(dupArray[0]!=-1){//trip chua qua hụi
					if(indf1!=-1){
						return man[0].length==3
								? setinfoArray(setinfoArray(getStraight(splitArray(slave, dupArray[0])), man[0]), man[1])
								: setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[0], dupArray[0])), man[1]);
					}
					return setinfoArray(comparePhom(man[0], slave, dupArray[0], anotherCard, 1), man[1]);
				}
				if(dupArray[1]!=-1){
					if(indt02!=-1){
						return man[1].length==3
								? setinfoArray(setinfoArray(getStraight(splitArray(slave, dupArray[1])), man[0]), man[1])
								: setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[1], dupArray[1])), man[0]);
					}
					returnArray = setinfoArray(comparePhom(man[1], slave, dupArray[1], anotherCard, 1), man[0]);
				}else if(dupArray[0]==-1 && dupArray[1]==-1){
					returnArray = setinfoArray(man, slave);
				}else{
					returnArray = null;
				}
			}
		}else{//sanh co qua bai
			if(dupArray[0]==-1 && dupArray[1]==-1){
				returnArray = setinfoArray(man, slave);
			}else if(dupArray[0]!=-1 && dupArray[1]!=-1){
				if(indf1==-1 && indt02==-1){
					int[] another0 = splitArray(slave, dupArray[0]);
					int[] another1 = splitArray(slave, dupArray[1]);
					int[] another2 = splitArray(splitArray(slave, dupArray[0]), dupArray[1]);
					boolean flagStraight0 = isStraight(another0);
					boolean flagStraight1 = isStraight(another1);
					if(isStraight(another2)){
						return setinfoArray(man, another2);
					}
					if(flagStraight0){
						return setinfoArray(comparePhom(man[1], another0, dupArray[1], anotherCard, 1), man[0]);
					}
					if(flagStraight1){
						return setinfoArray(comparePhom(man[0], another1, dupArray[0], anotherCard, 1), man[1]);
					}
					return setinfoArray(null, slave);
				}
				if(indf1!=-1 && indt02!=-1){
					if(indf==-1 && indt==-1){
						if(tlen0==4 && tlen1==3){
							int[][] array5 = setinfoArray(setinfoArray(null, splitArray(man[0], dupArray[0])), man[1]);
							int[] another0 = splitArray(slave, dupArray[1]);
							return isStraight(another0) ? setinfoArray(array5, another0) : array5;
						}
						if(tlen0==3 && tlen1==4){
							int[][] array5 = setinfoArray(setinfoArray(null, splitArray(man[1], dupArray[1])), man[0]);
							int[] another0 = splitArray(slave, dupArray[0]);
							return isStraight(another0) ? setinfoArray(array5, another0) : array5;
						}
						if(tlen0==4 && tlen1==4){
							man = setinfoArray(setinfoArray(setinfoArray(null, splitArray(man[1], dupArray[1])),
									splitArray(man[0], dupArray[0])), slave);
						}
						return man;
					}
					if(indf!=-1 && indt==-1){
						if(tlen0==3 && tlen1==3 || tlen1==3){
							return man;
						}
						if(tlen0==3 && tlen1==4){
							if(slave.length==4){
								int[] another0 = splitArray(slave, dupArray[0]);
								if(isStraight(another0)){
									return setinfoArray(setinfoArray(setinfoArray(null, another0), splitArray(man[1], dupArray[1])), man[0]);
								}
							}
							return man;
						}
						if(slave.length>=4){
							return setinfoArray(comparePhom(man[0], slave, dupArray[0], anotherCard, 1), splitArray(man[1], dupArray[1]));
						}
						int[][] array5 = comparePhom(man[1], slave, dupArray[1], anotherCard, 1);
						boolean found = false;
						for(int ind = 0;ind<array5.length;ind++){
							if(checkExistCardInPhom(array5[ind], dupArray[0])!=-1){
								found = true;
								break;
							}
						}
						int[] another0;
						if(found){
							another0 = splitArray(man[0], dupArray[0]);
						}else{
							another0 = man[0];
						}
						return isPhom(another0) ? setinfoArray(array5, another0) : array5;
					}
					if(indf==-1 && indt!=-1){
						if(tlen0==3 && tlen1==3 || tlen0==3){
							return man;
						}
						if(tlen0==4 && tlen1==3){
							if(slave.length==4){
								int[] another0 = splitArray(slave, dupArray[1]);
								if(isStraight(another0)){
									return setinfoArray(setinfoArray(setinfoArray(null, another0), splitArray(man[0], dupArray[0])), man[1]);
								}
							}
							return man;
						}
						if(slave.length>=4){
							return setinfoArray(comparePhom(man[1], slave, dupArray[1], anotherCard, 1), splitArray(man[0], dupArray[0]));
						}
						int[][] array5 = comparePhom(man[0], slave, dupArray[0], anotherCard, 1);
						boolean found = false;
						for(int ind = 0;ind<array5.length;ind++){
							if(checkExistCardInPhom(array5[ind], dupArray[1])!=-1){
								found = true;
								break;
							}
						}
						int[] another0;
						if(found){
							another0 = splitArray(man[1], dupArray[1]);
						}else{
							another0 = man[1];
						}
						return isPhom(another0) ? setinfoArray(array5, another0) : array5;
					}
					if(indf!=-1 && indt!=-1 && slave.length>=4){
						if(tlen0==4 && (tlen1==3 || tlen1==4)){
							int[] another0 = splitArray(slave, dupArray[1]);
							int[] another1 = splitArray(anotherCard, dupArray[1]);
							if(isStraight(another0)){
								return setinfoArray(comparePhom(man[0], another0, dupArray[0], another1, 1), man[1]);
							}
						}
						if(tlen0!=3 && tlen0!=4 || tlen1!=4){
							return man;
						}
						int[] another0 = splitArray(slave, dupArray[0]);
						int[] another1 = splitArray(anotherCard, dupArray[0]);
						if(isStraight(another0)){
							return setinfoArray(comparePhom(man[1], another0, dupArray[1], another1, 1), man[0]);
						}
					}
					return man;
				}
				if(indf1!=-1 && indt02==-1){
					// the shared card's place among the taken cards, or its absence, does not change how the triples meet the run
						if(tlen0==3 && tlen1==3){
							int[][] straight = getStraight(splitArray(slave, dupArray[0]));
							if(straight!=null){
								man = setinfoArray(comparePhom(man[1], straight[0], dupArray[1], anotherCard, 1), man[0]);
							}
							return man;
						}
						if(tlen0==4 && tlen1==4){
							return setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1]));
						}
						if(tlen0==3 && tlen1==4){
							int[][] array5 = comparePhom(man[0], slave, dupArray[0], anotherCard, 1);
							if(array5.length>1){
								return checkExistCardInPhom(array5[0], dupArray[1])==-1
										&& checkExistCardInPhom(array5[1], dupArray[1])==-1 ? setinfoArray(array5, man[1])
										: setinfoArray(array5, splitArray(man[1], dupArray[1]));
							}
							if(checkTrip(array5[0])){
								return setinfoArray(array5, man[1]);
							}
							return setinfoArray(array5, splitArray(man[1], dupArray[1]));
						}
						if(tlen0==4 && tlen1==3){
							int[][] array5 = comparePhom(man[0], slave, dupArray[0], anotherCard, 1);
							if(array5.length>1){
								int[][] straight = getStraight(subTwoArray(slave, dupArray));
								if(straight!=null){
									return setinfoArray(man, straight[0]);
								}
								man = array5;
							}
							return man;
						}
					if(indf==-1){
						if(tlen0==3){
							return man;
						}
						if(tlen0==4){
							if(tlen1==3){
								int[][] array5 = comparePhom(man[1], slave, dupArray[1], anotherCard, 1);
								if(array5.length>1){
									return setinfoArray(array5, splitArray(man[0], dupArray[0]));
								}
								if(checkTrip(array5[0])){
									return setinfoArray(array5, man[0]);
								}
								return setinfoArray(array5, splitArray(man[0], dupArray[0]));
							}
							if(tlen1==4){
								return setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1]));
							}
						}
					}
				}
				if(indf1==-1 && indt02!=-1){
					if(indt!=-1){
						if(tlen1==3 && tlen0==3){
							int[][] straight = getStraight(splitArray(slave, dupArray[1]));
							if(straight!=null){
								man = setinfoArray(comparePhom(man[0], straight[0], dupArray[0], anotherCard, 1), man[1]);
							}
							return man;
						}
						if(tlen1==4 && tlen0==4){
							return setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1]));
						}
						if(tlen1==3 && tlen0==4){
							int[][] array5 = comparePhom(man[1], slave, dupArray[1], anotherCard, 1);
							if(array5.length>1){
								return checkExistCardInPhom(array5[0], dupArray[0])==-1
										&& checkExistCardInPhom(array5[1], dupArray[0])==-1 ? setinfoArray(array5, man[0])
										: setinfoArray(array5, splitArray(man[0], dupArray[0]));
							}
							if(checkTrip(array5[0])){
								return setinfoArray(array5, man[0]);
							}
							return setinfoArray(array5, splitArray(man[0], dupArray[0]));
						}
						if(tlen1==4 && tlen0==3){
							int[][] array5 = comparePhom(man[1], slave, dupArray[1], anotherCard, 1);
							if(array5.length>1){
								int[][] straight = getStraight(subTwoArray(slave, dupArray));
								if(straight!=null){
									return setinfoArray(man, straight[0]);
								}
								man = array5;
							}
							return man;
						}
					}
					if(indt==-1){
						if(tlen1==3 && tlen0==3){
							return comparePhom(man[1], slave, dupArray[1], anotherCard, 1);
						}
						if(tlen1==3 && tlen0==4){
							int[][] array5 = comparePhom(man[1], slave, dupArray[1], anotherCard, 1);
							if(array5.length>1){
								return checkExistCardInPhom(array5[0], dupArray[0])==-1
										&& checkExistCardInPhom(array5[1], dupArray[0])==-1 ? setinfoArray(array5, man[0])
										: setinfoArray(array5, splitArray(man[0], dupArray[0]));
							}
							if(checkTrip(array5[0])){
								return setinfoArray(array5, man[0]);
							}
							return setinfoArray(array5, splitArray(man[0], dupArray[0]));
						}
						if(tlen1==4){
							if(tlen0==3){
								int[][] array5 = comparePhom(man[0], slave, dupArray[0], anotherCard, 1);
								if(array5.length>1){
									return setinfoArray(array5, splitArray(man[1], dupArray[1]));
								}
								if(checkTrip(array5[0])){
									return setinfoArray(array5, man[1]);
								}
								return setinfoArray(array5, splitArray(man[1], dupArray[1]));
							}
							if(tlen0==4){
								return setinfoArray(setinfoArray(setinfoArray(null, slave), splitArray(man[0], dupArray[0])), splitArray(man[1], dupArray[1]));
							}
						}
					}
				}
				returnArray = null;
			}else if(dupArray[0]!=-1){//chi man[0] trung voi sanh
				if(indf1==-1){
					int[][] straight = getStraight(splitArray(slave, dupArray[0]));
					if(indf!=-1){
						if(straight!=null){
							return setinfoArray(setinfoArray(setinfoArray(null, man[0]), straight[0]), man[1]);
						}
						return setinfoArray(comparePhom(man[0], slave, dupArray[0], anotherCard, 1), man[1]);
					}
					if(straight!=null){
						return setinfoArray(setinfoArray(setinfoArray(null, man[0]), straight[0]), man[1]);
					}
					int[][] array5 = setinfoArray(setinfoArray(null, man[1]), slave);
					return man[0].length==4 ? setinfoArray(array5, splitArray(man[0], dupArray[0])) : array5;
				}
				int[][] straight = getStraight(splitArray(slave, dupArray[0]));
				if(indf!=-1){
					if(man[0].length==4){
						return setinfoArray(setinfoArray(setinfoArray(null, man[1]), splitArray(man[0], dupArray[0])), slave);
					}
					if(straight!=null){
						return setinfoArray(setinfoArray(setinfoArray(null, man[1]), straight[0]), man[0]);
					}
					return setinfoArray(comparePhom(man[0], slave, dupArray[0], anotherCard, 1), man[1]);
				}
				if(man[0].length==4){
					return setinfoArray(setinfoArray(setinfoArray(null, man[1]), splitArray(man[0], dupArray[0])), slave);
				}
				if(straight!=null){
					return setinfoArray(setinfoArray(setinfoArray(null, man[1]), straight[0]), man[0]);
				}
				return setinfoArray(comparePhom(man[0], slave, dupArray[0], anotherCard, 1), man[1]);
			}else{//chi man[1] trung voi sanh
				if(indt02==-1){
					int[][] straight = getStraight(splitArray(slave, dupArray[1]));
					if(indt!=-1){
						if(straight!=null){
							return setinfoArray(setinfoArray(setinfoArray(null, man[1]), straight[0]), man[0]);
						}
						return setinfoArray(comparePhom(man[1], slave, dupArray[1], anotherCard, 1), man[0]);
					}
					if(straight!=null){
						return setinfoArray(setinfoArray(setinfoArray(null, man[1]), straight[0]), man[0]);
					}
					int[][] array5 = setinfoArray(setinfoArray(null, man[0]), slave);
					return man[1].length==4 ? setinfoArray(array5, splitArray(man[1], dupArray[1])) : array5;
				}
				int[][] straight = getStraight(splitArray(slave, dupArray[1]));
				if(indf!=-1){
					if(man[1].length==4){
						return setinfoArray(setinfoArray(setinfoArray(null, man[0]), splitArray(man[1], dupArray[1])), slave);
					}
					if(straight!=null){
						return setinfoArray(setinfoArray(setinfoArray(null, man[0]), straight[0]), man[1]);
					}
					return setinfoArray(comparePhom(man[1], slave, dupArray[1], anotherCard, 1), man[0]);
				}
				if(man[1].length==4){
					return setinfoArray(setinfoArray(setinfoArray(null, man[0]), splitArray(man[1], dupArray[1])), slave);
				}
				if(straight!=null){
					return setinfoArray(setinfoArray(setinfoArray(null, man[0]), straight[0]), man[1]);
				}
				return setinfoArray(comparePhom(man[1], slave, dupArray[1], anotherCard, 1), man[0]);
			}
		}
		return returnArray;
	}
	/**
	 * thêm một mảng vào cuối mảng 2 chiều
	 * @param man
	 * @param array0
	 * @return
	 */
	static private int[][] setinfoArray(int[][] man,int[] array0){
		int[][] returnArray = null;
		if(man!=null){
			returnArray = new int[man.length+1][];
			for(int ind = 0;ind<man.length;ind++)
				returnArray[ind] = trimArray( man[ind]);
			returnArray[man.length] = trimArray(array0);
		}
		else{
			returnArray = new int[1][];
			returnArray[0] = array0;
		}
		return returnArray;
	}
	/**
	 * sắp xep mảng các quân bài theo thứ tự hợp lí
	 * @param array0
	 * @return
	 */
	static public int[] sort(int[] array0){
		int[] cardinHand = array0;
		int cnt = cardinHand.length;
		for(int ind=0;ind<cnt-1;ind++){
			int keyVal = ind;
			for(int indt = ind+1;indt<cnt;indt++){
				if(getCardInfo(cardinHand[indt])[1]<getCardInfo(cardinHand[keyVal])[1])
				{
					keyVal = indt;
				}
			}
			if(keyVal!=ind){
				int tmp = cardinHand[ind];
				cardinHand[ind] = cardinHand[keyVal];
				cardinHand[keyVal] = tmp;
			}
				
		}
		return cardinHand;
	}
	/** sắp xếum mảng đẩy riêng theo khat ngang hoặc khát dọc
	 * @param array0
	 * @param type
	 * @return
	 */
	static public int[] sortCa(int[] array0,int type){
		if(array0.length<3) return array0;
		int[] newArray = array0;
		Vector<String> vect2 = new Vector<String>();
		Vector<String> vect = Array2Vector(newArray);
		if(type==0){//khat ngang
			for(int indt0 = 0;indt0<newArray.length;indt0++){
				if(!isInCaNgang(indt0,newArray)){
					vect2.add(newArray[indt0]+"");
					// Vector.remove drops only the first equal string.
					vect.remove(newArray[indt0]+"");
				}
			}
		}
		else{
			for(int indt0 = 0;indt0<newArray.length;indt0++){
				if(!isInCaDoc(indt0,newArray)){
					vect2.add(newArray[indt0]+"");
					vect.remove(newArray[indt0]+"");
				}
			}
			vect = Array2Vector(sortType(vector2Array(vect)));
		}
		for(int ind = 0;ind<vect2.size();ind++)
			vect.add(vect2.elementAt(ind));
		newArray = new int[vect.size()];
		for(int ind= 0;ind<vect.size();ind++){
			newArray[ind] = Integer.parseInt(vect.elementAt(ind));
		}
		return newArray;
	}
	/**
	 * đưa các lá của phom lên đầu mảng bài
	 * @param cardByIndex
	 * @param othercard
	 * @return
	 */
	static public int[] sortPhom(int[] cardByIndex,int[][] othercard ){
		if(othercard!=null){
			int[] arrayPhom_ = null;
			for(int indt = 0;indt<othercard.length;indt++){
				arrayPhom_ = mergeArray(arrayPhom_, othercard[indt]);
			}
			Vector<String> vect = new Vector<String>();
			for(int indt = 0;indt<arrayPhom_.length;indt++)
				vect.addElement(""+arrayPhom_[indt]);
			for(int indt = 0;indt<cardByIndex.length;indt++){
				if(!vect.contains(""+cardByIndex[indt]))
					vect.addElement(""+cardByIndex[indt]);
			}
			cardByIndex = vector2Array(vect);
		}
		return trimArray(cardByIndex);
	}
	/**
	 * sap xep phom co san
	 * @param cardByIndex
	 *            bài trong tay tất cả các lá bài trong tay người chơi
	 * @param phom
	 *            mảng phom có sẵn đi lên
	 * @param types
	 *            kiểu nước đi
	 * @return bài đã sắp
	 */
	static public int[][] sortPhom1(int[] cardByIndex,int[][] phom,int [] types){
		int[][] arrayReturn = null;
		int[][] triple   = getTriple(cardByIndex);
		int[][] straight = getStraight(cardByIndex);
		if(phom!=null){
			if(phom.length==1){
				if(isTrip(phom[0])){
					if(straight !=null){
						arrayReturn = getCardHandMinh(phom[0],straight[0],null,cardByIndex,types);
						arrayReturn = optimized(arrayReturn);
					}else{
						arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
						arrayReturn = optimized(arrayReturn);
					}
				}
				else{
					if(triple!=null){
						arrayReturn = getCardHandMinh(phom[0],triple[0],null,cardByIndex,types);
						arrayReturn = optimized(arrayReturn);
					}else{
						arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
						arrayReturn = optimized(arrayReturn);
					}
				}
			}else {//lay dc hai la ben ngoai
				if(isTrip(phom[0])){
					if(isTrip(phom[1])){
						if(straight !=null) {
							if(straight.length==1){
								arrayReturn   = concactArrayMinh(getCardHandMinh(phom[0],straight[0],phom[1],cardByIndex,types),
										getCardHandMinh(phom[1],straight[0],phom[0],cardByIndex,types));
								arrayReturn   = optimized(arrayReturn);
							}
							else{
								arrayReturn   = concactArrayMinh(
										concactArrayMinh(
												concactArrayMinh(getCardHandMinh(phom[0],straight[0],phom[1],cardByIndex,types),
														getCardHandMinh(phom[1],straight[0],phom[0],cardByIndex,types)),
												getCardHandMinh(phom[0],straight[1],phom[1],cardByIndex,types)),
										getCardHandMinh(phom[1],straight[1],phom[0],cardByIndex,types));
										arrayReturn   = optimized(arrayReturn);
							}
						}else{
							arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
							arrayReturn = optimized(arrayReturn);
						}
					}else{
						if(straight !=null) {
							if(straight.length==1){
								if(!compare2Straight(phom[1], straight[0])){
									arrayReturn = getCardHandMinh(phom[0],straight[0],phom[1],cardByIndex,types);
									arrayReturn   = optimized(arrayReturn);
								}
								else{
									arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
									arrayReturn = optimized(arrayReturn);
								}
							}else{
								int[][] array2 = null;
								if(!compare2Straight(phom[1], straight[0])){
									array2  = getCardHandMinh(phom[0],straight[0],phom[1],cardByIndex,types);
								}else{
									array2 = getCardHandMinhSimple(cardByIndex,phom);
								}
								if(!compare2Straight(phom[1], straight[1])){
									array2  = concactArrayMinh(array2, getCardHandMinh(phom[0],straight[1],phom[1],cardByIndex,types));
								}
								else{
									array2 = concactArrayMinh(array2, getCardHandMinhSimple(cardByIndex,phom));
								}
								arrayReturn = optimized(array2);
							}
						}else{
							arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
							arrayReturn = optimized(arrayReturn);
						}
					}
				}
				else{
					if(isStraight(phom[1])){
						if(triple !=null) {
							if(triple.length==1){
								arrayReturn   = concactArrayMinh(getCardHandMinh(phom[0],triple[0],phom[1],cardByIndex,types),
										getCardHandMinh(phom[1],triple[0],phom[0],cardByIndex,types));
								arrayReturn   = optimized(arrayReturn);
							}
							else{
								arrayReturn   = concactArrayMinh(
										concactArrayMinh(
												concactArrayMinh(getCardHandMinh(phom[0],triple[0],phom[1],cardByIndex,types),
														getCardHandMinh(phom[1],triple[0],phom[0],cardByIndex,types)),
												getCardHandMinh(phom[0],triple[1],phom[1],cardByIndex,types)),
										getCardHandMinh(phom[1],triple[1],phom[0],cardByIndex,types));
										arrayReturn   = optimized(arrayReturn);
							}
						}else{
							arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
							arrayReturn = optimized(arrayReturn);
						}
					}else{
						if(triple !=null) {
							if(triple.length==1){
								if(!compare2Trip(phom[1], triple[0])){
									arrayReturn = getCardHandMinh(phom[0],triple[0],phom[1],cardByIndex,types);
									arrayReturn   = optimized(arrayReturn);
								}
								else{
									arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
									arrayReturn = optimized(arrayReturn);
								}
							}else{
								int[][] array2 = null;
								if(!compare2Trip(phom[1], triple[0])){
									array2  = getCardHandMinh(phom[0],triple[0],phom[1],cardByIndex,types);
								}else{
									array2 = getCardHandMinhSimple(cardByIndex,phom);
								}
								if(!compare2Trip(phom[1], triple[1])){
									array2  = concactArrayMinh(array2, getCardHandMinh(phom[0],triple[1],phom[1],cardByIndex,types));
								}
								else{
									array2 = concactArrayMinh(array2, getCardHandMinhSimple(cardByIndex,phom));
								}
								arrayReturn = optimized(array2);
							}
						}else{
							arrayReturn = getCardHandMinhSimple(cardByIndex,phom);
							arrayReturn = optimized(arrayReturn);
						}
					}
				}
			}
		}else{
			//khong co phom: tra ve tay bai, khat ngang va khat doc
			arrayReturn = optimized(new int[][]{trimArray(cardByIndex),sortCa(cardByIndex, 0),sortCa(cardByIndex, 1)});
		}
		return arrayReturn;
	}
	/**
	 * sắp xếp mảng bài riêng biệt
	 *
	 * @param array0
	 *            mảng cần sắp xếp
	 * @return
	 */
	static public int[] sortType(int[] array0){
		int cnt = array0.length;
		int[] newArray = null;
		for(int ind=0;ind<4;ind++){
			int keyVal = -1;
			for(int indt = 0;indt<cnt;indt++){
				int[] cardinInfo = getCardInfo(array0[indt]); 
				if(cardinInfo[0]==ind){
					if(keyVal ==-1) 
						keyVal = 0;
					newArray = insertAndSort(newArray, array0[indt]);
				}
			}
		}
		return newArray;
	}
	/**
	 * tách mảng bằng phần tử của chính mảng đó.
	 *
	 * @param array0
	 *            mảng cần tách
	 * @param indt
	 *            phần tử cần tách
	 * @return
	 */
	static public int[] splitArray(int[] array0,int indt){
		if(array0!=null){
			int[] array2 = null;
			for(int indt0=0;indt0<array0.length;indt0++){
				if(array0[indt0]!=indt){
					array2 = insertAndSort(array2, array0[indt0]);
					}
				}
			return array2;
		}else return null;
	}
	/**
	 * convert 2 mảng và trừ nhau, một mảng con cắt ra từ mảng gốc
	 *
	 * @param array0
	 *            mảng gốc
	 * @param array1
	 *            mảng vuac cắt ra -> remove array1 ra khỏi array0
	 * @return kết quả của sự remove
	 */
	static public int[] subTwoArray(int[] array0,int[] array1){
		if(array0==null)
			array0 = new int[]{};
		else if(array1 != null){
			int[] resultArray = new int[array0.length] ;
			int index =0;
			for(int indt=0;indt<array0.length;indt++){
				if(!isContain(array1, array0[indt])){
					resultArray[index] = array0[indt];
					index ++;
				}
			}
			array0 = getArraybyIndex(resultArray, 0, index);
		}
		return array0;
	}
	/**
	 * Loại bỏ phần tử trùng nhau trong dữ liệu
	 * @param ItemObject
	 *            dữ liệu input
	 * @return dữ liệu không trùng chứa tất cả dữ liệu trừ đi phần tử trùng
	 */
	static public int[] trimArray(int[] ItemObject){
		Vector<String> vect1 = new Vector<String>();
		for(int ind=0;ind<ItemObject.length;ind++){
				if(!vect1.contains(""+ItemObject[ind])){
					vect1.addElement(""+ItemObject[ind]);
				}
		}
		return vector2Array(vect1);
	}
	/**
	 * kiểm tra các phom có hợp lệ với các lá bài đã ăn hay không
	 * @param arrayEffect mảng có hiệu ứng
	 * @param arrayValid mảng hợp lệ
	 * @return
	 */
	static public boolean validPhom(int[][] arrayEffect, int[] arrayValid ){
		boolean flag = false;
		int len = 0;
		for(int indt = 0;indt<arrayEffect.length;indt++){
			len+= arrayEffect[indt].length;
			if(isTrip(arrayEffect[indt]) || isStraight(arrayEffect[indt])){
			}else{
				return flag;
			}
		}
		if(arrayValid !=null){
			//kiem tra tay bai co chua quan khac khong
			int check = 0;
			int totlen=0;
			for(int inds = 0;inds<arrayEffect.length;inds++){
				totlen += arrayEffect[inds].length;
				for(int indt=0;indt<arrayValid.length;indt++){
					if(checkExistCardInPhom(arrayEffect[inds], arrayValid[indt])!=-1){
						check++;
					}		
				}
			}
			if(check<arrayValid.length || check ==0)
				return flag;
			// len and totlen are both sums of the same row lengths, so this check never fails.
			if(totlen<len)
				return flag;
			Vector<String> vect = new Vector<String>();
			for(int ind = 0;ind<arrayEffect.length;ind++){
				vect.removeAllElements();
				if(checkTrip(arrayEffect[ind])){
					int sum = 0;
					for(int indt = 0;indt<arrayValid.length;indt++){
						if(checkExistCardInPhom(arrayEffect[ind], arrayValid[indt])!=-1){
							sum++;
						}
					}
					if(sum>1) return flag;
				}else{
					if(arrayEffect[ind].length<6){
						int sum1 = 0;
						for(int indt = 0;indt<arrayValid.length;indt++){
							if(checkExistCardInPhom(arrayEffect[ind], arrayValid[indt])!=-1){
								sum1++;
							}
						}
						if(sum1>1)
							return flag;
					}else if(arrayEffect[ind].length==6){
						//khi ko co 2 quan dong thoi khuon cao phai
						//kiem tran khong co van dong thoi 333 va 444
						int sum12 = 0;
						for(int indl=0;indl<arrayEffect[ind].length;indl++){
							for(int indt = 0;indt<arrayValid.length;indt++){
								if( arrayEffect[ind][indl]==arrayValid[indt]){
									vect.addElement(""+indl);
									sum12++;
								}
							}
						}
						if(sum12 ==3){
							return flag;//khong cho phep dong thoi 3 la
						}else if(sum12 > 1){
							//neu la khuon cao phai kiem tra neu 3 la nam = 1 dan thi k dc
							int indt0 = Integer.parseInt(vect.elementAt(0));
							int indt1 = Integer.parseInt(vect.elementAt(1));
							if(indt0<3 && indt1<3 || indt0>=3 && indt1>=3){
								return flag;
							}
						}
					}else if(arrayEffect[ind].length>6){
						//ko co dong thoi 2 la bai trong khuon tho: 3 la khong cung phai/khac loai
						int sum12 = 0;
						for(int indl=0;indl<arrayEffect[ind].length;indl++){
							for(int indt = 0;indt<arrayValid.length;indt++){
								if( arrayEffect[ind][indl]==arrayValid[indt]){
									vect.addElement(""+indl);
									sum12++;
								}
							}
						}
						if(sum12 ==3){
							if(arrayEffect[ind].length >=9){//bai co tu 9 to tro len thi se phai khac loai va so lon
								int  indt0 = Integer.parseInt(vect.elementAt(0));
								int  indt1 = Integer.parseInt(vect.elementAt(1));
								int  indt2 = Integer.parseInt(vect.elementAt(2));
								if(indt0<3&&indt1<3 || indt0>=3&&indt0<6&&indt1<6&&indt1>=3||indt0>=6&&indt1>=6){
									return flag;
								}else if(indt0<3&&indt2<3 || indt0>=3&&indt0<6&&indt2<6&&indt2>=3||indt0>=6&&indt2>=6){
									return flag;
								}
								else if(indt2<3&&indt1<3 || indt2>=3&&indt2<6&&indt1<6&&indt1>=3||indt2>=6&&indt1>=6){
									return flag;
								}
							}else{
								return flag;
							}
						}
						else if(sum12 > 1){
							int indt0 = Integer.parseInt(vect.elementAt(0));
							int indt1 = Integer.parseInt(vect.elementAt(1));
							if(indt0<3&&indt1<3){
								return flag;
							}
							if(arrayEffect[ind].length ==7&& indt0>=4&&indt1>=4)
								return flag;
							else if(arrayEffect[ind].length ==8&&indt0>=5&&indt1>=5)
								return flag;
							else if(arrayEffect[ind].length ==9&&indt0>=6&&indt1>=6)
								return flag;
						}
					}
				}//kiem tra co 2 la dong thoi trong 1 khuon
				
			}
	}
		return true;
	}
	/**
	 * convert một vector thành mảng int
	 * @param vect
	 * @return
	 */
	static public int[] vector2Array(Vector<String> vect){
		// Each element must parse as an int.
		int[] array0 = new int[vect.size()];
		for(int ind = 0;ind<vect.size();ind++){
			array0[ind] = Integer.parseInt(vect.elementAt(ind));
		}
		return array0;
	}
}
